/*
 * Declares the Retrofit HTTP API the app uses to reach its backends, one abstract method per
 * request, so each method's path, verb, headers and parameter annotations make up its whole
 * contract and Retrofit builds the implementation from them. Every method returns an RxJava 3
 * Observable: nothing is sent until it is subscribed, and each new subscription sends the request
 * again. Two groups of calls coexist. REST-style calls carry a Domain-Name header naming a backend
 * key (crm-oa, crm-config, crm-base, crm-portal, crm-cluster or buddy-talk), and most of them
 * answer inside BasePortalResponse. Legacy calls carry no such header and post to the shared
 * APIRequest or SOAAPIRequest path, where the body picks the operation and the declared response
 * type must match that operation's reply. The interface holds no state and declares no order
 * between calls.
 */
package com.talmetec.net;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.talmetec.db.entity.ExchangeGiftDetail;
import com.talmetec.model.bill.AutoPayBindHistoryResponse;
import com.talmetec.model.json.AddEcardPaymentReqBean;
import com.talmetec.model.json.AddSubscriptionPackageAndOffer;
import com.talmetec.model.json.BatchCommitPromotionHitRate;
import com.talmetec.model.json.CheckRedeemCtlLmtReqBean;
import com.talmetec.model.json.CreateProductOrder;
import com.talmetec.model.json.GetBankPaymentHist;
import com.talmetec.model.json.GetBillSummary;
import com.talmetec.model.json.GetBuddyVoucher;
import com.talmetec.model.json.GetCustomerInfo;
import com.talmetec.model.json.GetEBirthdayCard;
import com.talmetec.model.json.GetGiftBySearch;
import com.talmetec.model.json.GetMobileFreeUnitsBalances;
import com.talmetec.model.json.GetMyAppointment;
import com.talmetec.model.json.GetMyOrders;
import com.talmetec.model.json.GetNewAppInitData;
import com.talmetec.model.json.GetNewNotifications;
import com.talmetec.model.json.GetPaymentMethodResponse;
import com.talmetec.model.json.GetPrepaidUsage;
import com.talmetec.model.json.GetSingleProductInfoReqBean;
import com.talmetec.model.json.ICBCReq;
import com.talmetec.model.json.PackageAndOfferInfoList;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.UpdateCustomerNameInfo;
import com.talmetec.model.json.UpdateOrderStatus;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;
import com.talmetec.model.json.response.AppVersionStatusResponse;
import com.talmetec.model.json.response.BaiduArUrlResponse;
import com.talmetec.model.json.response.BankPaymentHistResponse;
import com.talmetec.model.json.response.BillImageByCycleResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.CheckExtMemberStatusResponse;
import com.talmetec.model.json.response.CheckRedeemCtlLmtResponse;
import com.talmetec.model.json.response.CreateCalendarResponse;
import com.talmetec.model.json.response.CreateProductOrderResponse;
import com.talmetec.model.json.response.CustomerInfoResponse;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.DoPaymentResponse;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetContentInfoResponse;
import com.talmetec.model.json.response.GetEBirthdayCardResponse;
import com.talmetec.model.json.response.GetGiftBySearchResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.model.json.response.GetMyAppointmentResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.model.json.response.GetQSNewTicketResponse;
import com.talmetec.model.json.response.GetWishListResponse;
import com.talmetec.model.json.response.GiftCategoryResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;
import com.talmetec.model.json.response.MyOrdersResponse;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.model.json.response.PackageAndOfferInfoResponse;
import com.talmetec.model.json.response.PaymentCartResponse;
import com.talmetec.model.json.response.QSCounterInfoResponse;
import com.talmetec.model.json.response.QSMyTicketResponse;
import com.talmetec.model.json.response.QSTicketTypeResponse;
import com.talmetec.model.json.response.RedeemMboxCouponResponse;
import com.talmetec.model.json.response.TicketPromoInfoResponse;
import com.talmetec.model.json.response.UpdateCustomerResponse;
import com.talmetec.model.json.response.UpdateOrderStatusResponse;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.home.model.ICBCTokenResponse;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.model.bill.PaymentCartListBean;
import com.talmetec.model.bill.PortalPayRecordResponse;
import com.talmetec.model.bill.request.CommonSecretBean;
import com.talmetec.model.bill.response.CheckUserServiceNumResponse;
import com.talmetec.model.bill.response.GetAccountContactInfoResponse;
import com.talmetec.model.bill.response.GetSecretKeyResponse;
import com.talmetec.model.bill.response.OtherBillCheckResponse;
import com.talmetec.model.data.ApplyTypeData;
import com.talmetec.model.data.request.CloseLockBean;
import com.talmetec.model.data.request.QueryRoamingVasPageBean;
import com.talmetec.model.json.ApplyRoamingVasBean;
import com.talmetec.model.json.CancelMiniTheatreAppointmentReqBean;
import com.talmetec.model.json.CreateMiniTheatreAppointmentReqBean;
import com.talmetec.model.json.EsimPayResponse;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.model.json.GetMiniTheatreBookingDetailReqBean;
import com.talmetec.model.json.GetMiniTheatreBookingInfoReqBean;
import com.talmetec.model.json.GetMyPlan;
import com.talmetec.model.json.GetProductDeliveryLocation;
import com.talmetec.model.json.GetProductInfoList;
import com.talmetec.model.json.GetRedeemHistory;
import com.talmetec.model.json.GetSubscriptionPackageAndOfferHistory;
import com.talmetec.model.json.GetVoucherTransferStatusReqBean;
import com.talmetec.model.json.GetVoucherTransferVCodeReqBean;
import com.talmetec.model.json.GetWifiDistance;
import com.talmetec.model.json.MDuckLoginReqBean;
import com.talmetec.model.json.RedeemVoucherTransferReqBean;
import com.talmetec.model.json.RegisterMemberInfoReqBean;
import com.talmetec.model.json.RegisterPushToken;
import com.talmetec.model.json.UpdateVoucherTransferOwnerReqBean;
import com.talmetec.model.json.VoucherTransferReqBean;
import com.talmetec.model.json.response.ActivateBuddyAppResponse;
import com.talmetec.model.json.response.AppointmentHistoryResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.BillImageListResponse;
import com.talmetec.model.json.response.CTMShopInfoResponse;
import com.talmetec.model.json.response.CheckActivationCodeResponse;
import com.talmetec.model.json.response.CheckAppointmentInSameDayResponse;
import com.talmetec.model.json.response.CheckAuthorizerStatusResponse;
import com.talmetec.model.json.response.CheckInvoiceInfoResponse;
import com.talmetec.model.json.response.CheckIsAddDeliveryResponse;
import com.talmetec.model.json.response.CheckRVPSubStatusResponse;
import com.talmetec.model.json.response.ContactInfoResponse;
import com.talmetec.model.json.response.CreateAppointmentResponse;
import com.talmetec.model.json.response.GetBuddyServerTimeResponse;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.model.json.response.GetCannedMessageResponse;
import com.talmetec.model.json.response.GetContactNumberResponse;
import com.talmetec.model.json.response.GetCountryNormalInfoByNameResponse;
import com.talmetec.model.json.response.GetDSAvailableContactTimeInfoResponse;
import com.talmetec.model.json.response.GetDSMobileServiceOperatorInfoResponse;
import com.talmetec.model.json.response.GetDSOfferInterstedInfoResponse;
import com.talmetec.model.json.response.GetDirCatalogAllICCResponse;
import com.talmetec.model.json.response.GetDirectoryEnquiryByCatalogICCResponse;
import com.talmetec.model.json.response.GetEAAvailableDateResponse;
import com.talmetec.model.json.response.GetEAAvailableTimeResponse;
import com.talmetec.model.json.response.GetEAServiceNatureResponse;
import com.talmetec.model.json.response.GetEAServiceTypeListResponse;
import com.talmetec.model.json.response.GetEAShopNameResponse;
import com.talmetec.model.json.response.GetFBBNetworkCoverageInfoByNameResponse;
import com.talmetec.model.json.response.GetFBBOtherChargeInfoResponse;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;
import com.talmetec.model.json.response.GetFeatureAndCardTypeResponse;
import com.talmetec.model.json.response.GetInternetContractEndDateRes;
import com.talmetec.model.json.response.GetMiniTheatreBookingDetailResponse;
import com.talmetec.model.json.response.GetMiniTheatreBookingResponse;
import com.talmetec.model.json.response.GetMobileNumberResponse;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.GetOfferOrderByServiceResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.model.json.response.GetPreRegisterParamResponse;
import com.talmetec.model.json.response.GetRedeemHistoryResponse;
import com.talmetec.model.json.response.GetRoamCountryByRegionIdResponse;
import com.talmetec.model.json.response.GetRoamDataVASbyCountryResponse;
import com.talmetec.model.json.response.GetRoamRegionResponse;
import com.talmetec.model.json.response.GetRoamingCountryNameByRegionResponse;
import com.talmetec.model.json.response.GetRoamingDetailsByCountryResponse;
import com.talmetec.model.json.response.GetSelfCheckHistoryByGuidData;
import com.talmetec.model.json.response.GetVoucherTransferStatusResponse;
import com.talmetec.model.json.response.GetVoucherTransferVCodeResponse;
import com.talmetec.model.json.response.GetWifiCatalogNameResponse;
import com.talmetec.model.json.response.GetWifiLifeCateNameResponse;
import com.talmetec.model.json.response.GetWifiLocationResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.model.json.response.ImagePromotionResponse;
import com.talmetec.model.json.response.InternetServiceHisResponse;
import com.talmetec.model.json.response.MDuckLoginReqResponse;
import com.talmetec.model.json.response.MerchantBySearchDetailResponse;
import com.talmetec.model.json.response.MerchantBySearchResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.model.json.response.MyPlanResponse;
import com.talmetec.model.json.response.NearbyMerchantsResponse;
import com.talmetec.model.json.response.OtherServiceNumberData;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;
import com.talmetec.model.json.response.ProductDeliveryLocationResponse;
import com.talmetec.model.json.response.SMSActivationCodeResponse;
import com.talmetec.model.json.response.SubscriptionPackageAndOfferHistoryResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.model.json.response.TalkToUsResponse;
import com.talmetec.model.json.response.UpdateContactResponse;
import com.talmetec.model.json.response.VIPCardInfoResponse;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.model.response.QueryRoamingVasDataResponse;
import com.talmetec.model.service.PortalStarVas;
import com.talmetec.model.service.request.ApplyPortalVasBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface JsonCtmService {

    /*********************Common********************/
    @HTTP(method = "DELETE", path = "p/by/bill/paymentCart", hasBody = true)
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<Boolean>> deleteFromPaymentCart(@Body Map<String, Object> paramValues);

    /**
     * Unlike the v3 submit calls, this path starts with a slash, so Retrofit resolves it from the
     * host root and drops any path the base URL carries. With a base path of /api/, this goes to
     * /p/by/v4/payment/bill/submit, while submitBillPayment goes to
     * /api/p/by/v3/payment/bill/submit. The map becomes the whole JSON body, and the reply's data
     * uses the same token type as the ePayParams query below.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("/p/by/v4/payment/bill/submit")
    Observable<BasePortalResponse<ICBCTokenResponse>> paymentBillSubmit(@Body Map<String, Object> info);

    /**
     * Posts to the same order-creation path as applyPortalRVP, and only the body type differs, so
     * the JSON shape sent depends on which of the two beans is passed. The raw BasePortalResponse
     * declares no data type, so only the envelope's own fields are typed.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("n/buddy/order/create")
    Observable<BasePortalResponse> applyRoamingRVP(@Body ApplyRoamingVasBean applyRoamingVasBean);

    /**
     * The paging bean is the body, and the page of selectable items comes back as the envelope's
     * data, typed as QueryRoamingVasDataResponse.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("n/buddy/order/buddy/selectableVasPage")
    Observable<BasePortalResponse<QueryRoamingVasDataResponse>> queryRoamingVasData(@Body QueryRoamingVasPageBean queryRoamingVasPageBean);

    /**
     * Takes the same ApplyRoamingVasBean as applyRoamingRVP but posts to the create/baring
     * sub-path, so one bean type feeds two different order paths. As with the other raw envelopes,
     * no data type is declared.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("n/buddy/order/create/baring")
    Observable<BasePortalResponse> autoRdpCreateBaring(@Body ApplyRoamingVasBean applyRoamingVasBean);

    /**
     * The reply is an untyped envelope, so the outcome must be read from the envelope's fields
     * rather than from a data type.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("n/buddy/order/close/lock")
    Observable<BasePortalResponse> closeRoamingLock(@Body CloseLockBean closeLockBean);

    /**
     * Same path and verb as applyRoamingRVP, but the body is an ApplyPortalVasBean, serialized
     * from that bean's own fields. The two calls therefore send different JSON to one endpoint.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("n/buddy/order/create")
    Observable<BasePortalResponse> applyPortalRVP(@Body ApplyPortalVasBean applyPortalVasBean);

    /**
     * Unlike most crm-oa calls, the reply is read directly as an EsimPayResponse rather than
     * inside BasePortalResponse. It is the same type that the submit and pay calls below return.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/topup/online")
    Observable<EsimPayResponse> onlinePay(@Body CommonSecretBean commonSecretBean);

    /**
     * Takes the same CommonSecretBean body as onlinePay, but this reply comes inside the portal
     * envelope with a String as its data.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/topup/ppshare")
    Observable<BasePortalResponse<String>> ppSharePay(@Body CommonSecretBean commonSecretBean);

    /**
     * The top-up and bill submits are separate v3 paths with the same CommonSecretBean body and
     * the same EsimPayResponse reply. Only the path tells the server which kind of payment is
     * meant.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/v3/payment/topup/submit")
    Observable<EsimPayResponse> submitTopUpPayment(@Body CommonSecretBean commonSecretBean);

    /**
     * A relative path, so it keeps the base URL's path prefix, unlike the v4 bill submit near the
     * top, which starts with a slash.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/v3/payment/bill/submit")
    Observable<EsimPayResponse> submitBillPayment(@Body CommonSecretBean commonSecretBean);
    /**
     * Submits a pending bill through the p/by/bill path rather than the v3 payment path. Its body
     * and reply types match the v3 submits.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/pending/submit")
    Observable<EsimPayResponse> submitPending(@Body CommonSecretBean commonSecretBean);

    /**
     * The result of the check comes back as a String in the envelope's data, so it carries no
     * typed fields of its own.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/paymentCart/check")
    Observable<BasePortalResponse<String>> checkPaymentCart(@Body CommonSecretBean commonSecretBean);

    /**
     * Additions take a CommonSecretBean body by POST, while deleteFromPaymentCart takes a plain
     * map sent with DELETE. The two cart changes are therefore built differently. This reply's
     * data is a Boolean.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/paymentCart/add")
    Observable<BasePortalResponse<Boolean>> addToPaymentCart(@Body CommonSecretBean commonSecretBean);

    /**
     * submitPaymentCart and directSubmitPaymentCart differ only in the last path segment,
     * submitPaymentCart against submit. Both take the same body and return EsimPayResponse.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/paymentCart/submitPaymentCart")
    Observable<EsimPayResponse> submitPaymentCart(@Body CommonSecretBean commonSecretBean);

    /**
     * The shorter submit path of the cart. Body and reply match submitPaymentCart above, so only
     * the URL tells the two apart.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/paymentCart/submit")
    Observable<EsimPayResponse> directSubmitPaymentCart(@Body CommonSecretBean commonSecretBean);

    /**
     * A QR-code counterpart of submitPending with the same body and reply types and a different
     * last path segment.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("p/by/bill/pending/submitViaQRCode")
    Observable<EsimPayResponse> submitViaQRCode(@Body CommonSecretBean commonSecretBean);

    /**
     * The whole map is serialized as the JSON body.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("g/order/esim/buddy/pay")
    Observable<EsimPayResponse> esimPay(@Body Map<String, Object> map);

    /**
     * Each map entry becomes a query parameter, with its value turned to text. A null key or value
     * makes Retrofit throw while it builds the request, before anything is sent. The reply type is
     * EsimPayResult, not the EsimPayResponse that esimPay returns.
     */
    @GET("g/order/esim/pay/info")
    @Headers("Domain-Name:crm-oa")
    Observable<EsimPayResult> getEsimPayResult(@QueryMap Map<String, Object> value);

    /**
     * Day-pass counterpart of esimPay under the daypass/order path. The whole map becomes the JSON
     * body, and the reply has the same EsimPayResponse type.
     */
    @Headers("Domain-Name:crm-oa")
    @POST("daypass/order/daypass/buddy/pay")
    Observable<EsimPayResponse> wifiPay(@Body Map<String, Object> map);

    /**
     * Follows the same query-map rules as getEsimPayResult: entries go into the URL, and nulls are
     * rejected while the request is built.
     */
    @GET("daypass/order/daypass/pay/info")
    @Headers("Domain-Name:crm-oa")
    Observable<EsimPayResult> getWifiPayResult(@QueryMap Map<String, Object> value);

    /*********************Bill********************/
    @GET("p/by/bill/allPending")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<List<MobileBillSummaryResponse>>> getAllPendingBill();

    /**
     * Singular counterpart of getAllPendingBill. It takes no parameters and returns one
     * MobileBillSummaryResponse as data rather than a list.
     */
    @GET("p/by/bill/pending")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<MobileBillSummaryResponse>> getPendingBill();

    /**
     * A GET on the same path that deleteFromPaymentCart targets with DELETE, so the verb alone
     * tells the server whether to read or remove. Data comes back as a list of
     * PaymentCartListBean.
     */
    @GET("p/by/bill/paymentCart")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<List<PaymentCartListBean>>> getPaymentCart(@QueryMap Map<String, Object> value);

    /**
     * Query-map call to the pending/others path. The data has the same summary type as
     * getPendingBill.
     */
    @GET("p/by/bill/pending/others")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<MobileBillSummaryResponse>> getOtherPending(@QueryMap Map<String, Object> value);

    /**
     * getOtherAcctPending and getUserAccountPending declare the same path, verb, header and types,
     * so a call to either one sends an identical request.
     */
    @GET("p/by/bill/pending/others/useAccount")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<MobileBillSummaryResponse>> getOtherAcctPending(@QueryMap Map<String, Object> value);

    /**
     * Identical to getOtherAcctPending above. Editing one without the other makes the two requests
     * diverge.
     */
    @GET("p/by/bill/pending/others/useAccount")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<MobileBillSummaryResponse>> getUserAccountPending(@QueryMap Map<String, Object> value);

    /**
     * Data is a PortalPayRecordResponse for the records path. A single record's detail comes from
     * the next call, typed as PayRecord.
     */
    @GET("p/by/bill/pending/records")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<PortalPayRecordResponse>> getPendingRecord(@QueryMap Map<String, Object> value);

    /**
     * The query map's entries alone choose which record the records/detail path returns.
     */
    @GET("p/by/bill/pending/records/detail")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<PayRecord>> getPendingRecordDetail(@QueryMap Map<String, Object> value);

    /**
     * The reply is deserialized into the envelope, so the PDF arrives as a String in data, not as
     * a streamed file body.
     */
    @GET("p/by/bill/pdf")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<String>> getBillPdf(@QueryMap Map<String, Object> value);

    /**
     * Takes no parameters, unlike getBillCycles2023, which passes a query map to the v3 path. Both
     * return a BillImageListResponse as data.
     */
    @GET("p/by/bill/billCycles")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<BillImageListResponse>> getBillCycles();

    // ================================================ BillImage ================================================
    @GET("p/by/v3/bill/pdf")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<String>> getBillPdf2023(@QueryMap Map<String, Object> value);

    /**
     * The v3 pdf and billCycles paths mirror the unversioned ones above, but both take a query
     * map. Each pair returns the same data types as its unversioned twin.
     */
    @GET("p/by/v3/bill/billCycles")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<BillImageListResponse>> getBillCycles2023(@QueryMap Map<String, Object> value);

    /**
     * Data is a list of the nested TopUpAmtListBean type, not of the outer
     * MobilePPShareTopUpListResponse. The outer type is what the legacy getMobilePPShareTopUpList
     * call returns.
     */
    @GET("p/by/topup/money")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<List<MobilePPShareTopUpListResponse.TopUpAmtListBean>>> getPrepaidReloadMoney(@QueryMap Map<String, Object> value);

    /**
     * The data is a String, chosen by the query map's entries.
     */
    @GET("p/by/topup/prompt")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<String>> getTopUpPrompt(@QueryMap Map<String, Object> value);

    /**
     * The three update/contact/info calls share a path prefix. The check returns a list of
     * CheckUserServiceNumResponse, the detail returns one GetAccountContactInfoResponse, and the
     * submit posts a map body.
     */
    @GET("p/by/order/update/contact/info/check")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<List<CheckUserServiceNumResponse>>> checkUserServiceNum(@QueryMap Map<String, Object> value);

    /**
     * The detail read sends its map as query parameters, whereas the matching submit below sends
     * its map as the JSON body.
     */
    @GET("p/by/order/update/contact/info/detail")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<GetAccountContactInfoResponse>> getAccountContactInfo(@QueryMap Map<String, Object> value);

    /**
     * A POST whose map becomes the JSON body. The reply's data is a String.
     */
    @POST("p/by/order/update/contact/info/submit")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<String>> updateContactInfoSubmit(@Body Map<String, Object> value);

    /***************ap**************/
    @GET("n/buddy/person/situation/account/info")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<OtherBillCheckResponse>> getAccountInfo(@QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this from the host root and drop the base URL's
     * path. A null applyTypeCode is left out of the query entirely rather than sent as an empty
     * value.
     */
    @GET("/apply/type/define/code")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<ApplyTypeData>> getTermAndCondition(@Query("applyTypeCode") String applyTypeCode);

    /**
     * Also rooted at the host by its leading slash. Its data type matches the data of
     * paymentBillSubmit.
     */
    @GET("/p/by/pay/ePayParams")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<ICBCTokenResponse>> getICBCToken(@QueryMap Map<String, Object> value);

    //========= fetching vas optional days
    @GET("sysParam/byParamNameList/front?paramNameList=vasOptionalDays")
    @Headers("Domain-Name:crm-config")
    Observable<String> getVasOptionalDays();

    /**
     * The parameter name is fixed inside the path as a static query string, so this call can only
     * ask for that one name. Data comes back as a fastjson JSONObject and is read by key.
     */
    @GET("sysParam/byParamNameList/front?paramNameList=RoamingDataDailyProCode")
    @Headers("Domain-Name:crm-config")
    Observable<BasePortalResponse<JSONObject>> getAutoRdpId();

    /**
     * Three parameter names share one comma-separated paramNameList value. Asking for another name
     * means editing this literal.
     */
    @GET("sysParam/byParamNameList/front?paramNameList=Buddy-pay-channel,Buddy-pay-icon,Buddy-pay-coupon-icon")
    @Headers("Domain-Name:crm-config")
    Observable<BasePortalResponse<JSONObject>> getPayChannel();

    /**
     * The only call with the crm-base key. The body is typed as a plain String, not an envelope,
     * so it has to be parsed separately.
     */
    @GET("public/multiLanguage/sub/portal/buddy")
    @Headers("Domain-Name:crm-base")
    Observable<String> getMultiLanguage();

    /**
     * serviceNumberType is a boxed Integer, so passing null drops the parameter from the URL
     * instead of sending an empty value.
     */
    @GET("n/buddy/order/mangoTV")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<PortalStarVas>> getMangoTVByPortal(@Query("serviceNumberType") Integer serviceNumberType);

    /**
     * OtherServiceNumberData is the portal envelope itself, a BasePortalResponse of its DataBean.
     */
    @GET("n/buddy/oneCardPass/order/reservedNumber/byServiceNumber")
    @Headers("Domain-Name:crm-oa")
    Observable<OtherServiceNumberData> getAllByServiceNumber(@Query("serviceNumber") String serviceNumber);

    // ################################ Advert ################################
    @GET("g/newsContent/viaSysParam/advertising")
    @Headers("Domain-Name:crm-cluster")
    Observable<BasePortalResponse<String>> getBillAdvert(@QueryMap Map<String, Object> value);

    // ================================================ autoPayment ================================================

    @GET("n/buddy/personal/autoPayment")
    @Headers("Domain-Name:crm-portal")
    Observable<BasePortalResponse<JSONObject>> getAutoPaymentState(@Query("accountNumber") String accountNumber);

    /**
     * Takes no parameters and sits under crm-portal like the auto-payment calls around it. Its
     * data is a GetSecretKeyResponse.
     */
    @GET("n/buddy/secretKey")
    @Headers("Domain-Name:crm-portal")
    Observable<BasePortalResponse<GetSecretKeyResponse>> getSecretKey();

    /**
     * The only PUT here. The CommonSecretBean is the body, and the data is a Boolean.
     */
    @Headers("Domain-Name:crm-portal")
    @PUT("n/buddy/personal/autoPayment/setOrResetAutoPayment")
    Observable<BasePortalResponse<Boolean>> setOrResetAutoPayment(@Body CommonSecretBean info);

    /**
     * All parameters are boxed, and any that are null are left out of the query. For example,
     * checkCanUnSubscribe(1, null, "x", 5L) sends serviceType=1, serviceNumber=x and productId=5
     * with no accountNumber.
     */
    @GET("n/buddy/order/checkCanUnSubscribe")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<Boolean>> checkCanUnSubscribe(@Query("serviceType") Integer serviceType, @Query("accountNumber") Long accountNumber,
                                                       @Query("serviceNumber") String serviceNumber, @Query("productId") Long productId);

    /**
     * Follows the same null rules as checkCanUnSubscribe, without accountNumber. Data is an
     * untyped fastjson JSONObject, so its fields are read by key.
     */
    @GET("n/buddy/order/check/subscribe")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<JSONObject>> checkVasSubscribe(@Query("serviceType") Integer serviceType, @Query("serviceNumber") String serviceNumber,
                                                                 @Query("productId") Long productId);

    /**
     * Typed as a bare String rather than an envelope, so the body is parsed outside Retrofit. The
     * parameters match checkVasSubscribe, with serviceCategory in place of productId.
     */
    @GET("n/buddy/order/planInfo")
    @Headers("Domain-Name:crm-oa")
    Observable<String> getPlanInfo(@Query("serviceType") Integer serviceType, @Query("serviceNumber") String serviceNumber,
                                                                 @Query("serviceCategory") String serviceCategory);

    /**
     * A null productId omits the only parameter, so the request goes out with no query string at
     * all.
     */
    @GET("n/buddy/order/vasDetail")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<GetVasDetailResponse>> getVasDetail(@Query("productId") Long productId);

    /**
     * Both values are URL-encoded by Retrofit, so plain text is passed, and a null key drops that
     * parameter. The data is a list of the nested MerchantListBean type borrowed from
     * GetDirectoryEnquiryByCatalogICCResponse.
     */
    @GET("p/by/yellowPage/getYellowPageInfo")
    @Headers("Domain-Name:crm-portal")
    Observable<BasePortalResponse<List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean>>> getYellowPageInfo(@Query("localOrgCategoryId") String localOrgCategoryId, @Query("key") String key);

    /**
     * No parameters. The regions, each with its countries, are returned inside BasePortalResponse.
     */
    @GET("n/buddy/order/regions")
    @Headers("Domain-Name:crm-oa")
    Observable<GetRegionsResponse> getRegions();
    //服务时间
    @GET("n/buddy/order/system/time")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<String>> getServiceTime();

    // ================================================ WebDataService ================================================

    /*********************ContactManagement********************/
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<UpdateContactResponse> getContactInfoByService(@Body Map<String, String> map);

    /**
     * From this section on, calls post to the shared legacy paths with no Domain-Name header.
     * Because the URL is the same for many operations, the body must name the operation and the
     * declared reply type must fit what that operation returns.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<ContactInfoResponse> getContactInfo(@Body Map<String, String> map);

    /**
     * Same path and Map body type as getContactInfo. Only the map's contents and the declared
     * reply type tell the two apart.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckAuthorizerStatusResponse> checkAuthorizerStatusReq(@Body Map<String, String> map);

    /**
     * BaseResponse is the reply type used wherever no specific legacy response class is declared.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> getUpdateContentInfoVerifyCodeReq(@Body Map<String, String> map);

    /**
     * Another SOAAPIRequest call with a String map body and a BaseResponse reply. The map's
     * entries alone decide which operation runs.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> getUpdateContactInfo(@Body Map<String, String> map);

    /**
     * Same body and reply shapes as the two calls above, on the same path.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> updateAuthorizeReq(@Body Map<String, String> map);

    /**
     * Posts to APIRequest, not SOAAPIRequest like the contact calls above it. The two are separate
     * endpoints, so moving a call from one to the other changes where it goes.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<InternetServiceHisResponse> getInternetServiceHis(@Body Map<String, String> map);

    /*********************ContactManagement********************/

    /*********************ChangeServices********************/
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetInternetContractEndDateRes> getInternetContractEndDate(@Body Map<String, String> map);

    /**
     * Map body to SOAAPIRequest with a BaseResponse reply. It sits in a different section from the
     * APIRequest call just above.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> createContactNumber(@Body Map<String, String> map);

    /**
     * A bean body, serialized from the bean's fields, on the same shared path the map-based calls
     * use. Whatever names the operation therefore has to live inside the bean.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> registerMemberInfoReq(@Body RegisterMemberInfoReqBean registerMemberInfoReqBean);

    /**
     * Bean body like registerMemberInfoReq, with its own MDuckLoginReqResponse reply type.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<MDuckLoginReqResponse> mDuckLoginReq(@Body MDuckLoginReqBean mDuckLoginReqBean);

    /**
     * The explicit Content-Type replaces the media type the converter would give the JSON body, so
     * this request is labelled text/json. Calls on the same path without this header keep the
     * converter's own type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetPreRegisterParamResponse> getPreRegisterParam(@Body Map<String, String> map);
    //get vouchers use data
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetBuddyVoucherResponse> getMemberVoucher(@Body Map<String, String> map);

    /**
     * text/json override on APIRequest. The reply is a NearbyMerchantsResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<NearbyMerchantsResponse> getMerchantNearBy(@Body Map<String, String> map);

    /**
     * Search counterpart of the nearby call. Same header and map body, with a
     * MerchantBySearchResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MerchantBySearchResponse> getMerchantBySearch(@Body Map<String, String> map);

    /**
     * Detail step of the merchant search, with the same header and body shape and its own detail
     * reply type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MerchantBySearchDetailResponse> getMerchantBySearchDetail(@Body Map<String, String> map);

    /**
     * No Content-Type override, unlike the merchant calls just above it on the same path.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> paymentResponseForApp(@Body Map<String, String> map);

    /**
     * SOAAPIRequest call with a String map and a BaseResponse reply.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> updateVoucherStatusReq(@Body Map<String, String> map);

    /**
     * The reply is read as a GetCannedMessageResponse.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetCannedMessageResponse> getCannedMessageReq(@Body Map<String, String> map);

    /**
     * The reply type is CheckInvoiceInfoResponse even though the method name speaks of repair
     * orders. The declared type alone decides how the body is parsed.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckInvoiceInfoResponse> getRepairOrderStatusReq(@Body Map<String, String> map);

    /**
     * The reply is read as a CheckIsAddDeliveryResponse.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckIsAddDeliveryResponse> checkIsAddDeliveryServiceReq(@Body Map<String, String> map);

    /**
     * Map body with a BaseResponse reply, following the check just above.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> addDeliverServiceReq(@Body Map<String, String> map);

    /**
     * A bean body with the text/json override. The reply is a ProductDeliveryLocationResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<ProductDeliveryLocationResponse> getProductDeliveryLocation(@Body GetProductDeliveryLocation obj);
    // ####### start vouchers
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> voucherTransferReq(@Body VoucherTransferReqBean voucherTransferReqBean);

    /**
     * Each voucher-transfer call has its own request bean, serialized from that bean's fields.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetVoucherTransferStatusResponse> getVoucherTransferStatusReq(@Body GetVoucherTransferStatusReqBean getVoucherTransferStatusReqBean);

    /**
     * Bean body with a GetVoucherTransferVCodeResponse reply.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetVoucherTransferVCodeResponse> getVoucherTransferVCodeReq(@Body GetVoucherTransferVCodeReqBean getVoucherTransferVCodeReqBean);

    /**
     * The reply type GiftVMPaymentRes is the same one redeemGiftActionReq returns further down.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GiftVMPaymentRes> redeemVoucherTransferReq(@Body RedeemVoucherTransferReqBean redeemVoucherTransferReqBean);

    /**
     * Bean body with a BaseResponse reply, closing the voucher block.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> updateVoucherTransferOwnerReq(@Body UpdateVoucherTransferOwnerReqBean updateVoucherTransferOwnerReqBean);
    // ####### end vouchers

    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetRedeemHistoryResponse> getRedeemHistory(@Body GetRedeemHistory obj);

    /**
     * GetBankPaymentHist bean body. The history arrives as a BankPaymentHistResponse.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BankPaymentHistResponse> getBankPaymentHist(@Body GetBankPaymentHist obj);

    /**
     * GetMyPlan bean body with the text/json override and a MyPlanResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MyPlanResponse> getMyPlan(@Body GetMyPlan obj);

    /**
     * The reply is the nested GetStatusRes of SurveyResponse. updateSurveyStatus further down
     * returns its sibling UpdateStatusRes.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<SurveyResponse.GetStatusRes> getSurveyStatus(@Body Map<String, String> map);

    /**
     * Map body with the text/json override and a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> ceaseSubscriptionPackageAndOffer(@Body Map<String, String> map);

    /**
     * A bean body on SOAAPIRequest, read back as SubscriptionPackageAndOfferHistoryResponse.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<SubscriptionPackageAndOfferHistoryResponse> getPackageAndOfferHistoryReq(@Body GetSubscriptionPackageAndOfferHistory obj);

    /**
     * text/json map call whose reply is an SMSActivationCodeResponse. checkActivationCode below
     * reads its own reply type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<SMSActivationCodeResponse> getSmsActivationCode(@Body Map<String, String> map);

    /**
     * text/json map call with a GetFBBPlanInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetFBBPlanInfoResponse> getFBBPlanInfo(@Body Map<String, String> map);

    /**
     * The creation call of the DS group returns only a BaseResponse, whereas the DS lookups after
     * it have their own reply types.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> createDSForm(@Body Map<String, String> map);

    /**
     * DS lookup with a GetDSAvailableContactTimeInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetDSAvailableContactTimeInfoResponse> getDSAvailableContactTimeInfo(@Body Map<String, String> map);

    /**
     * DS lookup. The reply class name is spelled GetDSOfferInterstedInfoResponse and must stay
     * that way to match the class.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetDSOfferInterstedInfoResponse> getDSOfferInterstedInfo(@Body Map<String, String> map);

    /**
     * Map body with a GetFBBNetworkCoverageInfoByNameResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetFBBNetworkCoverageInfoByNameResponse> getFBBNetworkCoverageInfoByName(@Body Map<String, String> map);

    /**
     * Map body with a GetCountryNormalInfoByNameResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetCountryNormalInfoByNameResponse> getCountryNormalInfoByName(@Body Map<String, String> map);

    /**
     * First of the roaming lookups on APIRequest. Each of the following calls declares its own
     * reply type for the same path.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetRoamRegionResponse> getRoamRegion(@Body Map<String, String> map);

    /**
     * Map body with a GetRoamCountryByRegionIdResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetRoamCountryByRegionIdResponse> getRoamCountryByRegionId(@Body Map<String, String> map);

    /**
     * Map body with a GetRoamingCountryNameByRegionResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetRoamingCountryNameByRegionResponse> getRoamingCountryNameByRegion(@Body Map<String, String> map);

    /**
     * Map body with a GetRoamingDetailsByCountryResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetRoamingDetailsByCountryResponse> getRoamingDetailsByCountry(@Body Map<String, String> map);

    /**
     * Map body with a GetRoamDataVASbyCountryResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetRoamDataVASbyCountryResponse> getRoamDataVASbyCountry(@Body Map<String, String> map);

    /**
     * Map body with a GetFBBOtherChargeInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetFBBOtherChargeInfoResponse> getFBBOtherChargeInfo(@Body Map<String, String> map);

    /**
     * ImagePromotionResponse reply. The tier-based call below uses a separate
     * ImagePromotionByTierResponse type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<ImagePromotionResponse> getImagePromotion(@Body Map<String, String> map);

    /**
     * Same header and body shape as getImagePromotion, with a different reply type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<ImagePromotionByTierResponse> getImagePromotionByTier(@Body Map<String, String> map);

    /**
     * The mini-theatre calls each take a dedicated bean body on SOAAPIRequest.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> cancelMiniTheatreAppointmentReq(@Body CancelMiniTheatreAppointmentReqBean cancelMiniTheatreAppointmentReqBean);

    /**
     * Bean body with a GetMiniTheatreBookingResponse reply.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetMiniTheatreBookingResponse> getMiniTheatreBookingInfoReq(@Body GetMiniTheatreBookingInfoReqBean getMiniTheatreBookingInfoReqBean);

    /**
     * Bean body with a GetMiniTheatreBookingDetailResponse reply.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetMiniTheatreBookingDetailResponse> getMiniTheatreBookingDetailReq(@Body GetMiniTheatreBookingDetailReqBean getMiniTheatreBookingDetailReqBean);

    /**
     * Creation with a bean body and a BaseResponse reply, like the cancel call above.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> createMiniTheatreAppointmentReq(@Body CreateMiniTheatreAppointmentReqBean createMiniTheatreAppointmentReqBean);
    /***********************************************************************************************
     *  Same/Diff
     *  EA
     * *********************************************************************************************
     */

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetEAServiceNatureResponse> getEAServiceNature(@Body Map<String, String> map);

    /**
     * EA lookups all share the text/json header and a String map body. Only the map and the reply
     * type separate them.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetEAServiceTypeListResponse> getEAServiceTypeList(@Body Map<String, String> map);

    /**
     * EA lookup with a GetEAShopNameResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetEAShopNameResponse> getEAShopName(@Body Map<String, String> map);

    /**
     * EA lookup with a GetEAAvailableDateResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetEAAvailableDateResponse> getEAAvailableDate(@Body Map<String, String> map);

    /**
     * EA lookup with a GetEAAvailableTimeResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetEAAvailableTimeResponse> getEAAvailableTime(@Body Map<String, String> map);

    /**
     * Map body with a GetDirCatalogAllICCResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetDirCatalogAllICCResponse> getDirCatalogAllICC(@Body Map<String, String> map);

    /**
     * Its reply type supplies the MerchantListBean type that getYellowPageInfo reuses.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetDirectoryEnquiryByCatalogICCResponse> getDirectoryEnquiryByCatalogICC(@Body Map<String, String> map);

    /**
     * Map body with a GetDSMobileServiceOperatorInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetDSMobileServiceOperatorInfoResponse> getDSMobileServiceOperatorInfo(@Body Map<String, String> map);

    /**
     * Appointment creation whose reply is a CreateAppointmentResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CreateAppointmentResponse> getCreateAppointment(@Body Map<String, String> map);

    /**
     * Cancellation that answers with a BaseResponse only.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> getCancelEAppointment(@Body Map<String, String> map);


    /**
     * A raw Map: with no type arguments, any keys and values compile, and each value is written
     * into the JSON by its own runtime type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> getCheckLoyMemberId(@Body Map map);

    /**
     * text/json map call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> setLanguage(@Body Map<String, String> map);

    /**
     * No Content-Type override here, unlike getMobileNumber next to it on the same path.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetContactNumberResponse> getContactNumber(@Body Map<String, String> map);

    /**
     * text/json map call with a GetMobileNumberResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetMobileNumberResponse> getMobileNumber(@Body Map<String, String> map);

    /**
     * The body map's values are serialized with their own JSON types; callers send String- and
     * Object-valued maps. The reply is read as the member's points (GetMemberPointsResponse).
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetMemberPointsResponse> checkMemberLoginReq(@Body Map map);

    /**
     * Map<String, Object> lets values keep non-string JSON types, unlike the Map<String, String>
     * bodies around it.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> resetMemberPasswordReq(@Body Map<String, Object> map);

    /**
     * Same reply type as getOfferStatusByService but without the text/json header, so the two
     * differ only in media type and body contents.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetOfferStatusByServiceResponse> checkAutoRDPBarring(@Body Map<String, String> map);

    /**
     * Map body with a CheckRVPSubStatusResponse reply and no Content-Type override.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CheckRVPSubStatusResponse> checkRVPSubStatus(@Body Map<String, String> map);

    /**
     * text/json map call with a GetOfferStatusByServiceResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetOfferStatusByServiceResponse> getOfferStatusByService(@Body Map<String, String> map);

    /**
     * text/json map call with a GetOfferOrderByServiceResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetOfferOrderByServiceResponse> getOfferOrderByService(@Body Map<String, String> map);

    /**
     * SOAAPIRequest map call with a BaseResponse reply.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> useCouponReq(@Body Map<String, String> map);

    /**
     * text/json map call with a GetNewTermAndConditionResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetNewTermAndConditionResponse> getNewTermAndCondition(@Body Map<String, String> map);

    /**
     * text/json map call with a CheckActivationCodeResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CheckActivationCodeResponse> checkActivationCode(@Body Map<String, String> map);

    /**
     * This is written fully qualified because the imported CommonSecretBean is a different class
     * from com.talmetec.model.bill.request. Using the short name here would silently switch the body to
     * that other type.
     */
    @Headers("Domain-Name:buddy-talk")
    @POST("p/buddy/talkToUs")
    Observable<TalkToUsResponse> submitTalkToUsByCTM(@Body com.talmetec.common.model.common.CommonSecretBean commonSecretBean);

    /**
     * getSelfCheckHistoryByGuid and updateSelfCheckInfo share the path, body type and reply type.
     * The map alone picks which operation runs.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetSelfCheckHistoryByGuidData> getSelfCheckHistoryByGuid(@Body Map<String, String> map);

    /**
     * Same signature shape as getSelfCheckHistoryByGuid, so both replies parse into
     * GetSelfCheckHistoryByGuidData.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetSelfCheckHistoryByGuidData> updateSelfCheckInfo(@Body Map<String, String> map);

    /**
     * text/json map call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> resetUserInfo(@Body Map<String, String> map);

    /**
     * RegisterPushToken bean body with the text/json override.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> sendTokenToServer(@Body RegisterPushToken registerPushToken);

    /**
     * The three password calls use SOAAPIRequest with the text/json override and a BaseResponse
     * reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> resetWifiPassword(@Body Map<String, String> map);

    /**
     * Same shape as resetWifiPassword, with a different map content.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> resetIntPasswordReq(@Body Map<String, String> map);

    /**
     * Same shape as the two calls above.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> resendWifiPassword(@Body Map<String, String> map);

    /*********************Same/Diff********************/
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<VIPCardInfoResponse> getVIPCardInfo(@Body Map<String, String> map);

    // CTM-shop
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CTMShopInfoResponse> getCTMShopInfo(@Body Map<String, String> map);

    /**
     * text/json map call with a CheckAppointmentInSameDayResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CheckAppointmentInSameDayResponse> getCheckAppointmentInSameDay(@Body Map<String, String> map);
    /**
     * text/json map call with an AppointmentHistoryResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<AppointmentHistoryResponse> getAppointmentHistory(@Body Map<String, String> map);

    /**
     * text/json map call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> resendJOOXCode(@Body Map<String, String> map);

    /**
     * GetWifiDistance bean body. The reply is a WifiDistanceResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<WifiDistanceResponse> getWifiDistance(@Body GetWifiDistance getWifiDistance);

    // Ctm Presentation API
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetWifiCatalogNameResponse> getWifiCatalogName(@Body Map<String, String> map);

    /**
     * Map body with a GetWifiLifeCateNameResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetWifiLifeCateNameResponse> getWifiLifeCateName(@Body Map<String, String> map);

    /**
     * getWifiHotspotByLifeCateSearch and getWifiLocation both read GetWifiLocationResponse. The
     * map decides which operation the server runs.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetWifiLocationResponse> getWifiHotspotByLifeCateSearch(@Body Map<String, String> map);

    /**
     * Same header, body type and reply type as the search call above.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetWifiLocationResponse> getWifiLocation(@Body Map<String, String> map);

    /**
     * The blank line between the two annotations has no effect, since both still apply to
     * activateBuddyApp.
     */
    @Headers("Content-Type: text/json; charset=utf-8")

    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<ActivateBuddyAppResponse> activateBuddyApp(@Body Map<String, String> map);

    /**
     * text/json map call with a GetBuddyServerTimeResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetBuddyServerTimeResponse> getBuddyServerTime(@Body Map<String, String> map);

    /**
     * text/json map call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> getUseVoucher(@Body Map<String, String> map);

    /**
     * text/json map call with a GetFeatureAndCardTypeResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetFeatureAndCardTypeResponse> getFeatureAndCardType(@Body Map<String, String> map);

    /**
     * Object-valued map without the text/json header, so numbers and booleans keep their JSON
     * types and the converter's media type is used.
     */
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> getMaintenStatus(@Body Map<String, Object> map);

    // Pre-paid
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<PrepaidProductInfoResponse> getPrepaidProductInfo(@Body GetProductInfoList getProductInfoList);

    // ================================================ Legacy JSON API (apiName in the body) ================================================

    // Bills, cart, payment and orders

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MobileBillSummaryResponse> getMobileBillSummary(@Body GetBillSummary getBillSummary);

    /**
     * A PaymentCartReqBean body on APIRequest. It is separate from the p/by/bill/paymentCart calls
     * near the top, which go through crm-oa.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<PaymentCartResponse> paymentCartReq(@Body PaymentCartReqBean paymentCartReqBean);

    /**
     * text/json map call with a GetPaymentMethodResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetPaymentMethodResponse> getPaymentMethod(@Body Map<String, String> map);

    /**
     * The reply is read as a DoPaymentResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<DoPaymentResponse> getMacauRequestByPost(@Body Map<String, String> map);

    /**
     * Returns the same BillImageListResponse type that getBillCycles reads from the portal
     * envelope, here taken directly from the legacy reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BillImageListResponse> getBillImageList(@Body Map<String, String> map);

    /**
     * Bill image for one cycle, read as a BillImageByCycleResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BillImageByCycleResponse> getBillImageByCycle(@Body Map<String, String> map);

    /**
     * GetMyOrders bean body with a MyOrdersResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MyOrdersResponse> getMyOrders(@Body GetMyOrders getMyOrders);

    /**
     * UpdateOrderStatus bean body with an UpdateOrderStatusResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<UpdateOrderStatusResponse> updateOrderStatus(@Body UpdateOrderStatus updateOrderStatus);

    // Usage and balances

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<DataUsageResponse> getPrepaidUsage(@Body GetPrepaidUsage getPrepaidUsage);

    /**
     * Bean body with a GetMobileFreeUnitsBalancesResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetMobileFreeUnitsBalancesResponse> getMobileFreeUnitsBalances(@Body GetMobileFreeUnitsBalances getMobileFreeUnitsBalances);

    /**
     * The outer MobilePPShareTopUpListResponse comes back here, whereas getPrepaidReloadMoney
     * returns only its nested amount list.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<MobilePPShareTopUpListResponse> getMobilePPShareTopUpList(@Body Map<String, String> map);

    /**
     * text/json map call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> getAddMobilePPShareTopUp(@Body Map<String, String> map);

    // Packages and offers

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<PackageAndOfferInfoResponse> getPackageAndOfferInfo(@Body PackageAndOfferInfoList packageAndOfferInfoList);

    /**
     * Same reply type as getPackageAndOfferInfo, but built from a String map rather than the
     * PackageAndOfferInfoList bean.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<PackageAndOfferInfoResponse> getInternetPackageAndOfferList(@Body Map<String, String> map);

    /**
     * Bean body with an AddSubscriptionPackageResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<AddSubscriptionPackageResponse> addSubscriptionPackageAndOffer(@Body AddSubscriptionPackageAndOffer addSubscriptionPackageAndOffer);

    /**
     * CreateProductOrder bean body with a CreateProductOrderResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CreateProductOrderResponse> createProductOrder(@Body CreateProductOrder createProductOrder);

    // App data, notifications and home cards

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetNewAppInitDataResponse> getNewAppInitData(@Body GetNewAppInitData getNewAppInitData);

    /**
     * text/json map call with an AppVersionStatusResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<AppVersionStatusResponse> getAppVersionStatus(@Body Map<String, String> map);

    /**
     * GetNewNotifications bean body with a NewNotificationsResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<NewNotificationsResponse> getNewNotifications(@Body GetNewNotifications getNewNotifications);

    /**
     * Bean body with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> batchCommitPromotionHitRate(@Body BatchCommitPromotionHitRate batchCommitPromotionHitRate);

    /**
     * GetMyAppointment bean body with a GetMyAppointmentResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetMyAppointmentResponse> getMyAppointment(@Body GetMyAppointment getMyAppointment);

    /**
     * text/json map call with a CreateCalendarResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CreateCalendarResponse> createCalendarDetailInfo(@Body Map<String, String> map);

    /**
     * Sibling of getSurveyStatus. The reply is the nested UpdateStatusRes of SurveyResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<SurveyResponse.UpdateStatusRes> updateSurveyStatus(@Body Map<String, String> map);

    /**
     * text/json map call with a BaiduArUrlResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaiduArUrlResponse> getArUrl(@Body Map<String, String> map);

    // Shop queue tickets

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<QSTicketTypeResponse> getQSTicketType(@Body Map<String, String> map);

    /**
     * The queue-ticket calls share the text/json header and a String map body. Each declares its
     * own reply type.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<GetQSNewTicketResponse> getQSNewTicket(@Body Map<String, String> map);

    /**
     * Queue-ticket call with a QSMyTicketResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<QSMyTicketResponse> getQSMyTicket(@Body Map<String, String> map);

    /**
     * Queue-ticket call with a QSCounterInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<QSCounterInfoResponse> getQSCounterInfo(@Body Map<String, String> map);

    /**
     * Queue-ticket call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> cancelTicket(@Body Map<String, String> map);

    /**
     * Queue-ticket call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> updateQSPushUnit(@Body Map<String, String> map);

    /**
     * Queue-ticket call with a TicketPromoInfoResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<TicketPromoInfoResponse> getTicketPromoInfo(@Body Map<String, String> map);

    // Member and customer profile

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetMemberPointsResponse> getMemberPoints(@Body Map<String, String> map);

    /**
     * The member calls in this block go to SOAAPIRequest with the text/json override.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetMemberServiceNumberResponse> getMemberServiceNumber(@Body Map<String, String> map);

    /**
     * Member call with a GetBirthdayPopupResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetBirthdayPopupResponse> getBirthdayPopupWithNonActivation(@Body Map<String, String> map);

    /**
     * GetEBirthdayCard bean body with a GetEBirthdayCardResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetEBirthdayCardResponse> getEBirthdayCard(@Body GetEBirthdayCard getEBirthdayCard);

    /**
     * Member call with a BaseResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> getECardMiniGameStatus(@Body Map<String, String> map);

    /**
     * updateCustomerName takes a bean while updateCustomerHeadImage below takes a map. Both read
     * UpdateCustomerResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<UpdateCustomerResponse> updateCustomerName(@Body UpdateCustomerNameInfo updateCustomerNameInfo);

    /**
     * Map body with the same UpdateCustomerResponse reply as the name update above.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<UpdateCustomerResponse> updateCustomerHeadImage(@Body Map<String, String> map);

    // Gifts, vouchers and coupons

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GiftCategoryResponse> getGiftCategory(@Body Map<String, Object> map);

    /**
     * GetGiftBySearch bean body with a GetGiftBySearchResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetGiftBySearchResponse> getGiftBySearch(@Body GetGiftBySearch getGiftBySearch);

    /**
     * Object-valued map body with a GetWishListResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetWishListResponse> getGiftWishList(@Body Map<String, Object> map);

    /**
     * Object-valued map body with a GetLoyaltyPromotionResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetLoyaltyPromotionResponse> getLoyaltyPromotion(@Body Map<String, Object> map);

    /**
     * Object-valued map body with a GetGiftFeatureListResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetGiftFeatureListResponse> getGiftFeatureListReq(@Body Map<String, Object> map);

    /**
     * CheckRedeemCtlLmtReqBean body with a CheckRedeemCtlLmtResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckRedeemCtlLmtResponse> checkRedeemCtlLmtReq(@Body CheckRedeemCtlLmtReqBean checkRedeemCtlLmtReqBean);

    /**
     * String map body with a GiftShopAndQuantityResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GiftShopAndQuantityResponse> getGiftShopAndQualityReq(@Body Map<String, String> map);

    /**
     * String map body with a GetBuddyEcouponResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetBuddyEcouponResponse> getBuddyEcouponReq(@Body Map<String, String> map);

    /**
     * String map body with a CheckDiscountCodeResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckDiscountCodeResponse> checkDiscountCodeReq(@Body Map<String, String> map);

    /**
     * String map body with a CheckExtMemberStatusResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<CheckExtMemberStatusResponse> checkExtMemberStatusReq(@Body Map<String, String> map);

    /**
     * A different call from the legacy getPaymentMethod: it posts to SOAAPIRequest and reads
     * GiftPaymentResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GiftPaymentResponse> getPaymentMethodReq(@Body Map<String, String> map);

    /**
     * Shares GiftVMPaymentRes with redeemVoucherTransferReq.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GiftVMPaymentRes> redeemGiftActionReq(@Body Map<String, String> map);

    /**
     * Bean-bodied twin of getMemberVoucher, which builds the body from a map. Both read
     * GetBuddyVoucherResponse.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetBuddyVoucherResponse> getBuddyVoucher(@Body GetBuddyVoucher getBuddyVoucher);

    /**
     * The reply is read straight into the ExchangeGiftDetail entity rather than into a response
     * class.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<ExchangeGiftDetail> getSingleProductInfoReq(@Body GetSingleProductInfoReqBean getSingleProductInfoReqBean);

    /**
     * Object-valued map body with a RedeemMboxCouponResponse reply.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<RedeemMboxCouponResponse> redeemMboxCoupon(@Body Map<String, Object> map);

    // Bank payment

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<BaseResponse> addEcardPaymentReq(@Body AddEcardPaymentReqBean addEcardPaymentReqBean);

    /**
     * The reply is Gson's JsonObject tree, not the fastjson JSONObject the sysParam calls return.
     * It is read by key with Gson's API.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<JsonObject> getICBCTokenSOA(@Body ICBCReq icbcReq);

    /**
     * The auto-pay binding records of a service number, one page of them.
     */
    @GET("n/buddy/order/list")
    @Headers("Domain-Name:crm-oa")
    Observable<BasePortalResponse<AutoPayBindHistoryResponse>> getPortalOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                                 @Query("serviceNumber") String serviceNumber, @Query("serviceType") int serviceType,
                                                                                 @Query("orderType") String orderType, @Query("orderStatus") int orderStatus);

    // Account page (AccountPresenter)

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<CustomerInfoResponse> getCustomerInfo(@Body GetCustomerInfo getCustomerInfo);

    /**
     * text/json map call with a BaseResponse reply, on the same path as getCustomerInfo just
     * above.
     */
    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/APIRequest")
    Observable<BaseResponse> clearNotification(@Body Map<String, String> map);

    /**
     * The 1Card PDF entry of the account page: data holds the parameter's value, a JSON text with
     * name_CH, url_CH, name_EN and url_EN.
     */
    @GET("sysParam/byParamNameList/front?paramNameList=oneCard-pdf")
    @Headers("Domain-Name:crm-config")
    Observable<BasePortalResponse<JSONObject>> getOneCardPdf();

    // Contact us (ContactUsPresenter)

    @Headers("Content-Type: text/json; charset=utf-8")
    @POST("BuddyWebAPI/json/CTMBuddy/SOAAPIRequest")
    Observable<GetContentInfoResponse> getContentInfoReq(@Body Map<String, String> map);
}
