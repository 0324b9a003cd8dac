/*
 * Retrofit declaration of the landmark list request, emitted as an RxJava Observable of
 * LandmarkResponse. The detailed and tiny flags and the row/length paging all travel as string
 * query parameters.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.LandmarkResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LandmarkService {

    @GET("v2/landmark/list?")
    Observable<LandmarkResponse> getLandmarks(@Query("channel") String channel, @Query("version") String version, @Query("detailed") String detailed,
                                              @Query("tiny") String tiny, @Query("session") String sessionToken, @Query("row") String row,
                                              @Query("length") String length);

}
