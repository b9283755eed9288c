/*
 * Declares the Retrofit endpoints the app calls. Each one returns an RxJava Single that emits one
 * parsed response when it is subscribed. Most payloads come wrapped in BasePortalResponse with a
 * typed content. The two calendar-schedule fetches return CreateCalendarResponse directly, and
 * they share one path and differ only in their Domain-Name header. Every method carries a
 * Domain-Name header naming the backend domain it targets. A few endpoints share one path and are
 * split only by HTTP verb, such as the slider-check image fetch and submit.
 */
package com.talmetec.common.api;

import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.app.response.AdvTextUrlContent;
import com.talmetec.common.model.app.response.QuerySliderCheckContent;
import com.talmetec.common.model.app.response.SliderCheckResult;
import com.talmetec.common.model.app.response.WordAndAdvResponse;
import com.talmetec.common.model.bill.BillStateInfoBean;
import com.talmetec.common.model.bill.MobileBillSummaryContent;
import com.talmetec.common.model.common.GetSecretKeyContent;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.home.CreateCalendarResponse;
import com.talmetec.common.model.login.InitDataReturn;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.talmetec.common.model.member.BirthdayAdvContent;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.model.simservice.GetUsageInfoContent;
import com.talmetec.common.model.simservice.SecondSimContent;
import com.talmetec.common.model.simservice.UsageDetailsContent;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.model.ticket.CancelTicketRequest;
import com.talmetec.common.model.ticket.GetSelfTicketRequest;
import com.talmetec.common.model.ticket.ShopSelfTicket;
import com.talmetec.common.model.ticket.ShopTicketsContent;
import com.talmetec.common.model.ticket.TicketShopBean;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 存放新增和公用的API
 * 新增api,因为接口域名可能不同不能定义基础URL,在接口类里用@Headers()方法指定请求
 */
public interface ApiService {

    @POST("/p/by/ticket/getTicket")
    @Headers({
            "Domain-Name:new_crm-oa"
    })
    Single<BasePortalResponse<ShopSelfTicket>> getSelfTicket(@Body GetSelfTicketRequest request);

    /**
     * Several parameter names travel in one String query value, and the caller decides how they
     * are joined. The path has no leading slash, so Retrofit resolves it against the base URL's
     * path rather than the host root.
     */
    @GET("sysParam/byParamNameList/front")
    @Headers({
            "Domain-Name:new_crm-config"
    })
    Single<BasePortalResponse<String>> getSystemParams(@Query("paramNameList") String paramNameList);


    @GET("/aics/link/LCS_TC")
    @Headers({
            "Domain-Name:crm-lcs-server"
    })
    Single<BasePortalResponse<String>> getLcsTC();


    /**
     * 支持多语言
     */
    @GET("/index/by/dl")
    @Headers({
            "Domain-Name:new_crm-base"
    })
    Single<BasePortalResponse<String>> getMultiLanguage();

    /**
     * 获取账单信息
     */
    @GET("/p/by/buddyBillSchedule/getBillSchedule")
    @Headers({
            "Domain-Name:new_crm-bill"
    })
    Single<CreateCalendarResponse> createCalendarNew();

    /**
     * 获取账单信息 年度账单
     */
    @GET("/p/by/buddyBillSchedule/getBillSchedule")
    @Headers({
            "Domain-Name:new_crm-cluster"
    })
    Single<CreateCalendarResponse> createCalendarNew2023();

    /**
     * 获取账单信息年度账单结果反写
     */
    @PUT("/p/by/buddyBillSchedule/success")
    @Headers({
            "Domain-Name:new_crm-bill"
    })
    Single<BasePortalResponse> createCalendarSuccess(@Body Map<String, Object> map);


    /**
     * 检查是否是无限量用户
     */
    @GET("/p/by/usage/checkIsUnlimit")
    @Headers({
            "Domain-Name:new_crm-oa"
    })
    Single<BasePortalResponse<Boolean>> checkIsUnlimit();


    @Headers({
            "Domain-Name:new_crm-cluster"
    })
    @POST("/p/by/v2/advertise/bdayBanner")
    Single<BasePortalResponse<BirthdayAdvContent>> getBirthdayAdv(@Body Map<String, Object> params);

    @GET("/p/by/loyalty/member/info")
    @Headers({
            "Domain-Name:new_crm-portal"
    })
    Single<BasePortalResponse<MemberInfoContent>> getMemberInfo(@Query("memberId") String memberId);

    @Headers({
            "Domain-Name:new_crm-portal"
    })
    @POST("/p/by/bDay/adv/cancel")
    Single<BasePortalResponse<String>> cancelBirthdayAdv(@Body Map<String, Object> params);

    /**
     * The path is relative, with no leading slash, so it is appended to the base URL's path.
     */
    @GET("p/by/v3/mind/billStat")
    @Headers({
            "Domain-Name:new_crm-oa"
    })
    Single<BasePortalResponse<BillStateInfoBean>> getBillStat();

    @GET("/by/versionManagement/getVersionGuideInfo")
    @Headers({
            "Domain-Name:new_crm-config"
    })
    Single<BasePortalResponse<AppVersionContent>> getVersionGuideInfo();

    @GET("/g/by/menuInfo/all")
    @Headers({
            "Domain-Name:new_crm-config"
    })
    Single<BasePortalResponse<String>> queryAllMenuInfo();

    @GET("/p/by/v3/usage/relatedSecondSim")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<SecondSimContent>> relatedSecondSim();

    /**
     * This call and the details call below take the same three query values, and a null one is
     * dropped from the URL.
     */
    @GET("/p/by/usage/infos")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<GetUsageInfoContent>> getUsageInfo(@Query("secretKey") String secretKey, @Query("encryptData") String encryptData, @Query("uniqueId") String uniqueId);

    @GET("/p/by/usage/infos/details")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<UsageDetailsContent>> getUsageDetails(@Query("secretKey") String secretKey, @Query("encryptData") String encryptData, @Query("uniqueId") String uniqueId);

    /**
     * The payload is a list, which may be empty, rather than a single content object.
     */
    @GET("/p/by/ticket/shopType")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<List<TicketShopBean>>> queryTicketShopInfo();

    @GET("/p/by/ticket/shopTicket")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<ShopTicketsContent>> queryShopTickets(@Query("shopId") String shopId);

    @GET("/p/by/ticket/myTicket")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<List<ShopSelfTicket>>> queryMyTickets(@Query("serviceNumber") String serviceNumber);

    /**
     * Uses PUT with the cancel request as the body, unlike the other ticket calls, which are GETs
     * with query values.
     */
    @PUT("/p/by/ticket/cancel")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<String>> cancelTicket(@Body CancelTicketRequest request);

    /**
     * The GET and POST on this same path form a pair: this one fetches the check content, and the
     * POST below submits the user's result as a raw map body.
     */
    @GET("/n/vs")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<QuerySliderCheckContent>> querySlideCheckImage();

    @POST("/n/vs")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<SliderCheckResult>> submitSlideCheck(@Body Map params);

    /**
     * Both advertisement calls post the same QueryAdvParam type. This one returns one combined
     * response, and the next returns a list.
     */
    @POST("/p/advertise/by/adv")
    @Headers("Domain-Name:new_crm-cms")
    Single<BasePortalResponse<WordAndAdvResponse>> queryAdvList(@Body QueryAdvParam param);

    @POST("/g/advertise/by/url")
    @Headers("Domain-Name:new_crm-cms")
    Single<BasePortalResponse<List<AdvTextUrlContent> >> getAdvTextUrl(@Body QueryAdvParam queryAdvParam);

    /**
     * The shared CommonHeader model is posted as the request body.
     */
    @POST("/g/advertise/by/navi/r2")
    @Headers("Domain-Name:new_crm-cms")
    Single<BasePortalResponse<List<TabNavigate>>> queryHomeNavigates(@Body CommonHeader commonHeader);

    /**
     * This call and the next hit the same domain and differ only by the v3 path segment. Both
     * paths are relative.
     */
    @GET("p/by/v3/bill/pending")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<MobileBillSummaryContent>> getPendingBill2023();

    @GET("p/by/bill/pending")
    @Headers("Domain-Name:new_crm-oa")
    Single<BasePortalResponse<MobileBillSummaryContent>> getPendingBill();

    @GET("/p/login/buddy/switch/serviceNumberList")
    @Headers("Domain-Name:new_crm-cluster")
    Single<BasePortalResponse<List<SwitchServiceNumberBean>>> queryServiceNumberList();

    /**
     * Adds a Content-Type header next to Domain-Name, even though this GET sends no body.
     */
    @GET("/g/advertise/by/buddyConf")
    @Headers({"Domain-Name:new_crm-cms", "Content-Type: text/json; charset=utf-8"})
    Single<BasePortalResponse<String>> getBuddyConf();

    @GET("n/buddy/secretKey")
    @Headers({
            "Domain-Name:new_crm-portal"
    })
    Single<BasePortalResponse<GetSecretKeyContent>> getSecretKey();

    /**
     * Both login-session calls are POSTs that send no body.
     */
    @Headers({
            "Domain-Name:new_crm-cluster"
    })
    @POST("/p/login/buddy/initData")
    Single<BasePortalResponse<InitDataReturn>> initData();

    @Headers({
            "Domain-Name:new_crm-cluster"
    })
    @POST("/p/logout/buddy")
    Single<BasePortalResponse<String>> buddyLogout();
}
