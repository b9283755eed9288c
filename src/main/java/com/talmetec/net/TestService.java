/*
 * Retrofit interface that hands each reply body back as a raw String in an Observable. Each call
 * names its target in a Domain-Name header, either crm-oa or crm-config.
 */
package com.talmetec.net;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Portal calls whose reply the caller parses itself: each returns the raw response body
 * (RequestManager.getTestService).
 */
public interface TestService {

    @GET("n/buddy/person/situation/account/info")
    @Headers("Domain-Name:crm-oa")
    Observable<String> getAccountInfo(@QueryMap Map<String, String> map);

    @GET("n/buddy/order/planInfo")
    @Headers("Domain-Name:crm-oa")
    Observable<String> getPlanInfo(@Query("serviceType") Integer serviceType, @Query("serviceNumber") String serviceNumber);

    @GET("sysParam/byParamNameList/front?paramNameList=portal-webview")
    @Headers("Domain-Name:crm-config")
    Observable<String> getPortalWebView();
}
