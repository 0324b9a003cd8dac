/*
 * Retrofit declarations for vehicle data, each emitted through an RxJava Observable: locations for
 * the session, and runtime and trail for one vehicle on a date.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.VehicleResponse;
import com.sellero.network.models.VehicleRuntimeResponse;
import com.sellero.network.models.VehicleTrailsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface VehicleService {

    /**
     * Takes no vehicle id. output_mask and last_exec_time are forwarded unchanged as query
     * strings.
     */
    @GET("v2/vehicle/location?")
    Observable<VehicleResponse> getVehicles(@Query("channel") String channel, @Query("v") String version, @Query("session") String sessionToken,
                                             @Query("output_mask") String outputMask, @Query("last_exec_time") String last_exec_time);

    @GET("v2/vehicle/runtime")
    Observable<VehicleRuntimeResponse> getVehicleRuntime(@Query("channel") String channel, @Query("v") String version, @Query("vehicle") String vehicle,
                                                         @Query("session") String session, @Query("date") String date);


    /**
     * Takes the same parameter list as the runtime call, so runtime and trail for one vehicle and
     * date use identical arguments.
     */
    @GET("v2/vehicle/trails")
    Observable<VehicleTrailsResponse> getVehicleTrail(@Query("channel") String channel, @Query("v") String version, @Query("vehicle") String vehicle,
                                                      @Query("session") String session, @Query("date") String date);
}
