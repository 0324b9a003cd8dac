/*
 * Retrofit declaration of a GET that sends feedback content as a query parameter, along with
 * channel, version, source and session token. It emits one FeedbackResponse through an RxJava
 * Observable.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.FeedbackResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface FeedbackService {

    @GET("v2/feedback/send")
    Observable<FeedbackResponse> sendFeedBack(@Query("channel") String channel, @Query("version") String version, @Query("source") String source,
                                               @Query("session_token") String sessionToken, @Query("content") String content);
}
