/*
 * Retrofit declaration that fetches SMS conversations of a given type between start and end
 * values, as an RxJava Observable of MessageResponse. Every parameter, including the session
 * token, is a query string.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.MessageResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MessagingService {

    @GET("v2/smsmessaging/conversations?")
    Observable<MessageResponse> getMessages(@Query("session") String sessionToken, @Query("v") String version,
                                            @Query("channel") String channel, @Query("type") String type,
                                            @Query("start") String start, @Query("end") String end);
}
