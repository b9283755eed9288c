/*
 * Declares Retrofit HTTP endpoints, each returning an RxJava Single that wraps the decoded body in
 * a BasePortalResponse, and is implemented by the proxy that Api builds. Every method carries a
 * Domain-Name header naming one of the new_crm-oa, new_crm-portal or new_crm-prn backends. Most
 * calls send a CommonSecretBean JSON body; two upload a photo as multipart, two read with GET and
 * two post a plain map. No request is sent until the Single is subscribed.
 */
package com.talmetec.service.api;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.service.model.C1IdTypeBean;
import com.talmetec.service.model.OcrResultBean;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Sent as PUT, like startCheckCardGuidToken, whereas the other body-carrying calls use POST.
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @PUT("/g/by/ekyc/collection/validate")
    Single<BasePortalResponse<String>> cardCheckValidate(@Body CommonSecretBean request);

    /**
     * Takes an untyped map serialized as the JSON body and returns a raw JSONObject, so callers
     * pick fields out by key.
     */
    @Headers({"Domain-Name:new_crm-portal"})
    @POST("/g/by/mgh/checkToken")
    Single<BasePortalResponse<JSONObject>> checkToken(@Body Map<String, Object> param);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/createToken")
    Single<BasePortalResponse<String>> createTokenForMyEKey(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/decryptMoaData")
    Single<BasePortalResponse<String>> decryptMoaData(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-portal"})
    @POST("/g/by/mgh/login")
    Single<BasePortalResponse<JSONObject>> duckLogin(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/p/by/ekyc/collection/userInfoSubmit")
    Single<BasePortalResponse<String>> faceCardUserInfoSubmit(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/p/by/ekyc/collection/idInfoSubmit")
    Single<BasePortalResponse<String>> faceCheckCardInfoSubmit(@Body CommonSecretBean request);

    /**
     * Each PartMap entry becomes its own form part named by its key, sent alongside the single
     * file part.
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @Multipart
    @POST("/p/by/ekyc/collection/idPhotoSubmit")
    Single<BasePortalResponse<String>> faceCheckCardPhotoSubmit(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Headers({"Domain-Name:new_crm-oa"})
    @Multipart
    @POST("/p/by/ekyc/collection/idPhotoSubmitForMOA")
    Single<BasePortalResponse<String>> faceCheckCardPhotoSubmitForMOA(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * Unlike its neighbours, the wrapped payload is a Boolean rather than a String.
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/failReportForMoa")
    Single<BasePortalResponse<Boolean>> failReportForMoa(@Body CommonSecretBean request);

    /**
     * Sends no parameters; the list comes back inside the response wrapper.
     */
    @GET("/n/idTypeMapping/getC1IdTypeList")
    @Headers({"Domain-Name:new_crm-prn"})
    Single<BasePortalResponse<List<C1IdTypeBean>>> getC1IdTypeList();

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/p/by/ekyc/collection/moaDataSubmit")
    Single<BasePortalResponse<String>> moaDataSubmit(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/MoaUserInfoSubmit")
    Single<BasePortalResponse<String>> moaUserInfoSubmit(@Body CommonSecretBean request);

    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/moaUserInfoSubmitV2")
    Single<BasePortalResponse<String>> moaUserInfoSubmitV2(@Body CommonSecretBean request);

    /**
     * Each map entry becomes a query parameter, its value converted to a string by Retrofit.
     */
    @GET("/p/by/ekyc/collection/getOcrResult")
    @Headers({"Domain-Name:new_crm-oa"})
    Single<BasePortalResponse<OcrResultBean>> queryOcrResult(@QueryMap Map<String, Object> queryMap);

    @Headers({"Domain-Name:new_crm-oa"})
    @PUT("/g/by/ekyc/collection/start")
    Single<BasePortalResponse<String>> startCheckCardGuidToken(@Body CommonSecretBean request);

    /**
     * Same map-in, JSONObject-out shape as checkToken, but routed to new_crm-oa.
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/pl/ekyc/collection/create")
    Single<BasePortalResponse<JSONObject>> xxxxxxx(@Body Map<String, Object> param);
}
