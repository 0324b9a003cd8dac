/*
 * Retrofit declarations that fetch the hierarchy tree as an RxJava Observable of
 * HierarchyServiceResponse. Both overloads call the same endpoint and differ only in paging.
 */
package com.sellero.network.interfaces;

import com.sellero.network.models.HierarchyServiceResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HierarchyService {

    @GET("v2/hierarchy/treeviewmembers?")
    Observable<HierarchyServiceResponse> getHierarchy(@Query("channel") String channel, @Query("version") String version,
                                                      @Query("session") String sessionToken);

    /**
     * Same request with row and length added. Retrofit omits any query parameter passed as null,
     * so nulls here send the unpaged request.
     */
    @GET("v2/hierarchy/treeviewmembers?")
    Observable<HierarchyServiceResponse> getHierarchy(@Query("channel") String channel, @Query("version") String version,
                                                      @Query("session") String sessionToken,
                                                      @Query("row") String row, @Query("length") String length);
}
