/*
 * Retrofit login GET that sends version, username and password as query parameters and emits a
 * LoginResponse.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.LoginResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginService {

    @GET("v2/userauth/login?")
    Observable<LoginResponse> getLogin(@Query("v") String version, @Query("username") String username, @Query("password") String password);
}
