/*
 * Retrofit call that requests the session user's vehicle group hierarchy access, emitted as an
 * RxJava Observable of UserServiceResponse.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.UserServiceResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {

    @GET("v2/user/vehicleGroupHierarchyAccess?")
    Observable<UserServiceResponse> getVehicleGroupHierarchyAccess(@Query("channel") String channel, @Query("v") String version, @Query("session") String sessionToken);
}
