/*
 * Declares the HTTP endpoints of the face collection flow for Retrofit: contact info, the liveness
 * strategy, failure reports and the final selfie upload. Each call returns an RxJava Single that
 * carries a BasePortalResponse. Every endpoint sends the same "Domain-Name" header value, and each
 * POST with a body sends a CommonSecretBean.
 */
package com.brimevio.main.hyperlandmark.api;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;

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
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    /**
     * 获得默认的联系方式
     *
     * @return 返回网络请求结果
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/contactUs")
    Single<BasePortalResponse<JSONObject>> getDefaultContactUs(@Body CommonSecretBean body);

    /**
     * 获取活体检测策略
     *
     * @return 返回网络请求结果
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @GET("/g/by/ekyc/collection/livenessCheckStrategy")
    Single<BasePortalResponse<String>> livenessCheckStrategy();

    /**
     * 提交验证失败原因
     *
     * @return 返回网络请求结果
     */
    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/failReport")
    Single<BasePortalResponse<String>> submitFailReport(@Body CommonSecretBean body);

    /**
     * 人脸识别卡证图片最终提交
     * 使用参数进行操作
     *
     * @param form     参数
     * @param fileForm 存放文件参数
     * @return 请求结果
     */
    @Multipart
    @Headers({"Domain-Name:new_crm-oa"})
    @POST("/g/by/ekyc/collection/selfieSubmit")
    Single<BasePortalResponse<String>> faceCheckCardPhotoSubmit(@PartMap Map<String, RequestBody> form, @Part List<MultipartBody.Part> fileForm);
}
