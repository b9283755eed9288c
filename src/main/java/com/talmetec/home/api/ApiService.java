/*
 * Declares the home module's HTTP endpoints as a Retrofit interface. Each method maps to one
 * request and returns an RxJava Single that emits the decoded BasePortalResponse once and then
 * completes. Every method carries a "Domain-Name" header whose value names the backend service
 * group for that request. Some methods also set a text/json Content-Type. Nothing is sent until a
 * caller subscribes to the returned Single.
 */
package com.talmetec.home.api;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.model.common.CommonSecretBean;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.home.MindTopCardResponse;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.home.model.ICBCTokenResponse;
import com.talmetec.home.model.home.BroadcastDetailContent;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.model.home.MghIndexInfo;
import com.talmetec.home.model.me.CampaignCardInfo;
import com.talmetec.home.model.response.MainPlanContent;
import com.talmetec.home.model.response.NoticeContent;
import com.talmetec.home.model.response.PortalNoticeBean;
import com.talmetec.home.model.response.SearchAllContent;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * This GET has no body, so the Content-Type header here only travels as a plain request
     * header.
     */
    @Headers({"Domain-Name:new_crm-config", "Content-Type: text/json; charset=utf-8"})
    @GET("/g/by/theme/info")
    Single<BasePortalResponse<ThemeZipInfoBean>> getNewestThemeInfo();

    @GET("/g/by/buddyHome/weather")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<WeatherContent>> queryWeather();

    /**
     * Retrofit URL-encodes keyWord into the query string, and it drops the parameter when the
     * value is null.
     */
    @GET("/g/by/search/all")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<SearchAllContent>> searchAllMenusAndContent(@Query("keyWord") String keyWord);

    @GET("/g/by/mgh/event/recommendations")
    @Headers({"Domain-Name:new_crm-portal", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<MghIndexInfo>> mghRecommendations();

    /**
     * pageSize and pageNum select one page of results. The payload comes back as a raw String
     * rather than a typed model, so callers must parse it themselves.
     */
    @GET("/g/by/newGoodCategory/getPopularListPage")
    @Headers({"Domain-Name:new_crm-oa", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<String>> getPopularListPage(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum,
                                                         @Query("propertyCategoryCode") String propertyCategoryCode);

    @GET("/g/by/menuInfo/discovery")
    @Headers("Domain-Name:new_crm-config")
    Single<BasePortalResponse<List<BuddyDiscoveryGroup>>> queryALLDiscovery();

    /**
     * The CommonSecretBean is serialized into the request body by the configured converter. The
     * unbind call below uses the same body shape.
     */
    @Headers("Domain-Name:new_crm-portal")
    @POST("/p/by/msg/push/bindPushToken")
    Single<BasePortalResponse<String>> sendTokenToServer(@Body CommonSecretBean info);

    @Headers("Domain-Name:new_crm-portal")
    @POST("/p/by/msg/push/unbindPushToken")
    Single<BasePortalResponse<String>> unbindTokenToServer(@Body CommonSecretBean info);

    @GET("/p/by/home/user/infoV2")
    @Headers({"Domain-Name:new_crm-cluster", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<MainCardInfoContent>> getMainCardInfo();

    @GET("/p/by/order/contractPlanInfo")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<MainPlanContent>> getMainPlanInfo();

    @GET("/p/by/servicePlan/mCampaign/card")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<CampaignCardInfo>> getCampaignCard();

    /**
     * Returns suggestion strings for a partial keyword. It is separate from the full search above.
     */
    @GET("/g/by/menuInfo/keyWord/auto")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<List<String>>> queryAutoKeyWord(@Query("keyWord") String keyWord);

    @GET("/g/advertise/by/buddyStyle")
    @Headers("Domain-Name:new_crm-cms")
    Single<BasePortalResponse<String>> getBuddyStyle();

    /**
     * The map's entries become the JSON body. This is the only endpoint here aimed at the
     * crm-ap-server group.
     */
    @Headers("Domain-Name:crm-ap-server")
    @POST("/p/by/mall/oauth/autoLogin")
    Single<BasePortalResponse<String>> merchantAutoLogin(@Body Map<String, Object> token);

    @GET("/p/by/msg/broadcast/detail")
    @Headers("Domain-Name:new_crm-portal")
    Single<BasePortalResponse<BroadcastDetailContent>> getMsgBroadcastDetail(@Query("msgId") String msgId);

    @GET("/p/by/eChannelMsg/privateMsg")
    @Headers("Domain-Name:new_crm-portal")
    Single<BasePortalResponse<List<PortalNoticeBean>>> queryPrivateMsg();

    @GET("/p/by/theme/list")
    @Headers({"Domain-Name:new_crm-cluster", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<List<ThemeZipInfoBean>>> queryThemeList();

    @GET("p/by/v3/mind/topCard")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<MindTopCardResponse>> getMindTopCard();

    /**
     * Each map entry becomes its own query parameter, with the value turned into a string. The
     * response is decoded into ICBCTokenResponse.
     */
    @GET("/p/by/pay/ePayParams")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<ICBCTokenResponse>> getICBCToken(@QueryMap Map<String, Object> map);

    @GET("/p/by/v2/notice/allNoticeFromMc")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<NoticeContent>> queryAllNotice();

    /**
     * Sends the id map as the body of a PUT, which marks notices as read.
     */
    @Headers("Domain-Name:new_crm-cluster")
    @PUT("/p/notice/by/read")
    Single<BasePortalResponse<String>> readNotice(@Body Map<String, String> ids);

    /**
     * The result is left as an untyped fastjson JSONObject, so callers read its fields by key.
     */
    @GET("/p/by/rdp/subscribe/status")
    @Headers({"Domain-Name:new_crm-oa", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<JSONObject>> checkSubscribeVasOrder(@Query("productId") String productId);
}
