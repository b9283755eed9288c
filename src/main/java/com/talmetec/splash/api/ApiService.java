/*
 * Declares the splash module's two HTTP calls as Retrofit methods that return RxJava Singles
 * wrapping a BasePortalResponse. Each call sends its own Domain-Name header value.
 */
package com.talmetec.splash.api;

import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.net.SpecificTimeout;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {


    /**
     * Only this call carries a SpecificTimeout, set to 15 seconds.
     */
    @SpecificTimeout(duration = 15, unit = TimeUnit.SECONDS)
    @Headers({"Domain-Name:new_crm-config"})
    @GET("/by/versionManagement/getVersionGuideInfo")
    Single<BasePortalResponse<AppVersionContent>> getVersionGuideInfo();

    /**
     * The QueryAdvParam body is serialized as the POST payload.
     */
    @Headers({"Domain-Name:new_crm-cms"})
    @POST("/p/advertise/by/openingAdv")
    Single<BasePortalResponse<List<QueryAdvTypeContent>>> getOpeningAdv(@Body QueryAdvParam param);

}
