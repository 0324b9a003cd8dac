/*
 * Retrofit declarations that list vehicle groups as an RxJava Observable of VehicleGroupResponse.
 * The include_members string is forwarded as given.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.VehicleGroupResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VehicleGroupService {

   @GET("v2/vehiclegroup/list?")
   Observable<VehicleGroupResponse> getVehicleGroup(@Query("channel") String channel, @Query("v") String version, @Query("session") String sessionToken
           , @Query("include_members") String includeMembers);

   /**
    * Paged form of the same endpoint. Row and length are sent as strings next to the other
    * parameters.
    */
   @GET("v2/vehiclegroup/list?")
   Observable<VehicleGroupResponse> getVehicleGroup(@Query("channel") String channel, @Query("v") String version, @Query("session") String sessionToken
           , @Query("include_members") String includeMembers, @Query("row") String row, @Query("length") String length);
}
