/*
 * Drives the gift-redemption screen: each public method builds a request from the shared
 * commonElements device and session values, sends it through RequestManager's JSON service or a
 * local ExchangeGiftService query, and passes the outcome to a GiftChangeContract.View method.
 * Network chains subscribe on the RxJava io scheduler, check or convert the response inside map,
 * and switch to the Android main thread before a WsdlCallbackWrapper calls onSuccess. Most network
 * calls call cancel with a tag and then register the new subscription with addRequest under that
 * same tag. checkRedeemCtlLmtReq zips the observable returned by getGiftFeatureListReq with a
 * redemption-limit check. checkLoyaltyMemberResponse caches the member points response in
 * CTMApplication so later calls can answer without a request.
 */
package com.talmetec.presenter.gift;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.talmetec.contract.gift.GiftChangeContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.db.service.ExchangeGiftService;
import com.talmetec.model.gift.GiftZipResponse;
import com.talmetec.model.json.CheckRedeemCtlLmtReqBean;
import com.talmetec.model.json.GetGiftBySearch;
import com.talmetec.model.json.response.CheckRedeemCtlLmtResponse;
import com.talmetec.model.json.response.GetGiftBySearchResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;
import com.talmetec.model.json.response.GetLoyaltyPromotionResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetWishListResponse;
import com.talmetec.model.json.response.GiftCategoryResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftChangePresenter extends CommonPresenter implements GiftChangeContract.Presenter {

    /**
     * Database session handed in by the constructor; only the local searchGift overload uses it,
     * wrapping it in a new ExchangeGiftService on each call.
     */
    DaoSession daoSession;

    public GiftChangePresenter(GiftChangeContract.View view, CommonElements commonElements, DaoSession daoSession){
        super(view, commonElements);
        this.daoSession = daoSession;
    }

    @Override
    public void start() {

    }

    @Override
    public void getGiftCategory() {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("appName", commonElements.getAppName());
        postParams.put("appVersion", commonElements.getAppVersion());
        postParams.put("deviceType", commonElements.getDeviceType());
        postParams.put("osVersion", commonElements.getOsVersion());
        // An empty guid is sent as null rather than as an empty string; most other requests in
        // this class put the guid in unchanged.
        postParams.put("guid", StringUtils.isEmpty(commonElements.getGuid()) ? null : commonElements.getGuid());
        postParams.put("deviceId", commonElements.getDeviceId());
        postParams.put("lang", commonElements.getLang());
        postParams.put("osTypeId", commonElements.getOsTypeId());
        postParams.put("apiVersion", "1.8.0");
        postParams.put("moduleName", "GetGiftCategoryReq");
        postParams.put("methodName", "GetGiftCategoryReq");
        postParams.put("apiName", "GetGiftCategoryReq");

        // cancel and addRequest use the same tag, so each call to this method reuses the key of
        // the previous category request.
        cancel("getGiftCategory");
        addRequest("getGiftCategory", RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftCategory(postParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<GiftCategoryResponse, List<GiftCategoryResponse.CategoryListBean>>() {
                    @Override
                    public List<GiftCategoryResponse.CategoryListBean> apply(GiftCategoryResponse resp) throws Exception {
                        // Runs on the io thread; any exception thrown here ends the chain and goes
                        // to the wrapper's error path instead of onSuccess.
                        if (!WsdlReturnCode.isSuccess(resp.getStatus())) {
                            // Code 996 builds its message from the server's own message via
                            // getMessage_996; every other failure code uses a string resource
                            // looked up from the status.
                            if (WsdlReturnCode.getCode(resp.getStatus()) == 996) {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(resp.getStatus()),
                                        WsdlReturnCode.getMessage_996(view, resp.getMessage()));
                            } else {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(resp.getStatus()),
                                        view.getResString(WsdlReturnCode.resultMessageResId(resp.getStatus())));
                            }
                        } else {
                            List<GiftCategoryResponse.CategoryListBean> lis = resp.getCategoryList();
                            // A success status with a null or empty category list is still treated
                            // as a failure and reported with the code 998 message, so
                            // showGiftCategory never receives an empty list.
                            if (lis != null && lis.size() != 0) {
                                return lis;
                            } else {
                                throw new RequestErrorException(
                                        998,
                                        view.getResString(WsdlReturnCode.resultMessageResId("998")));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GiftCategoryResponse.CategoryListBean>>(view) {
                    // Runs on the main thread because of the observeOn above, so it is safe to
                    // update the view here.
                    @Override
                    protected void onSuccess(List<GiftCategoryResponse.CategoryListBean> lis) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).showGiftCategory(lis);
                    }
                }));
    }

    /**
     * Searches the locally stored gifts instead of calling the server; the filters are passed
     * unchanged to ExchangeGiftService.searchGift.
     */
    @Override
    public void searchGift(Double pointsStart, Double pointEnd, String categoryId, Double moneyStart, Double moneyEnd, String keyword, String sort, String servType) {
        // The subscription is not passed to addRequest, so no tag refers to it and a later cancel
        // call cannot stop it.
        ExchangeGiftService exchangeGiftService = new ExchangeGiftService(daoSession);
        exchangeGiftService.searchGift(pointsStart,pointEnd,categoryId,moneyStart,moneyEnd,keyword,sort,servType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<ExchangeGift>>(view) {
                    // On any error the view still gets an empty list, so the gift list is cleared
                    // rather than left with old results; the true return value is read by
                    // WsdlCallbackWrapper.
                    @Override
                    protected boolean errorNext() {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).showGiftList(new ArrayList<ExchangeGift>());
                        return true;
                    }

                    @Override
                    protected void onSuccess(List<ExchangeGift> list) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).showGiftList(list);
                    }
                });
    }

    /**
     * Fetches the promotion banners for a member tier; the response is forwarded with no status
     * check, so any response that parses reaches showLoyaltyPromotion.
     */
    @Override
    public void getLoyaltyPromotion(String serviceType,int title) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("appName", commonElements.getAppName());
        postParams.put("appVersion", commonElements.getAppVersion());
        postParams.put("deviceType", commonElements.getDeviceType());
        postParams.put("osVersion", commonElements.getOsVersion());
        postParams.put("guid", commonElements.getGuid());
        postParams.put("deviceId", commonElements.getDeviceId());
        postParams.put("lang", commonElements.getLang());
        postParams.put("osTypeId", commonElements.getOsTypeId());
        postParams.put("apiVersion", "1.8.0");
        postParams.put("moduleName", "getLoyaltyPromotion");
        postParams.put("methodName", "getLoyaltyPromotion");
        postParams.put("apiName", "getLoyaltyPromotion");
        // The int tier is sent as a string, e.g. title 3 becomes "3".
        postParams.put("memberTier", title + "");
        postParams.put("bannerType", "GL");
        postParams.put("serviceType",serviceType);
        cancel("getLoyaltyPromotion");
        addRequest("getLoyaltyPromotion", RequestManager.getInstance()
                .getJsonCtmService()
                .getLoyaltyPromotion(postParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetLoyaltyPromotionResponse, GetLoyaltyPromotionResponse>() {
                    // Identity map: it returns the response unchanged and adds no validation.
                    @Override
                    public GetLoyaltyPromotionResponse apply(GetLoyaltyPromotionResponse resp) throws Exception {
                        return resp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetLoyaltyPromotionResponse>(view) {
                    @Override
                    protected void onSuccess(GetLoyaltyPromotionResponse getLoyaltyPromotionResponse) {
                        Log.e("网络请求的log", getLoyaltyPromotionResponse.toString());
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).showLoyaltyPromotion(getLoyaltyPromotionResponse);
                    }
                }));
    }

    /**
     * Server-side gift search: list filters are flattened into comma-separated strings, empty
     * filters become null, and the results are converted into ExchangeGift rows for showGiftList.
     */
    @Override
    public void searchGift(List<String> point, List<String> category, List<String> amount, String servType, String keyword, String sort) {
        GetGiftBySearch getGiftBySearch = new GetGiftBySearch(commonElements);
        getGiftBySearch.setServType(servType);
        // List.toString gives "[A, B]" for elements A and B; removing the brackets leaves "A, B"
        // with a space after each comma, and an empty list gives "", which the checks below turn
        // into null.
        getGiftBySearch.setCategory(category.toString().replace("[","").replace("]",""));
        getGiftBySearch.setAmountRange(amount.toString().replace("[","").replace("]",""));
        getGiftBySearch.setPointRange(point.toString().replace("[","").replace("]",""));
        getGiftBySearch.setApiVersion("1.1.0");
        getGiftBySearch.setOrderBy(sort);
        // A non-empty keyword is sent Base64-encoded; an empty one is sent as null.
        if(com.talmetec.utils.StringUtils.isEmpty(keyword)) {
            getGiftBySearch.setProductName(null);
        }else{
            getGiftBySearch.setProductName(Base64.encode(keyword));
        }
        // Each empty filter string is replaced with null so the request bean does not carry empty
        // values for it.
        if(com.talmetec.utils.StringUtils.isEmpty(getGiftBySearch.getCategory())){
            getGiftBySearch.setCategory(null);
        }
        if(com.talmetec.utils.StringUtils.isEmpty(getGiftBySearch.getPointRange())){
            getGiftBySearch.setPointRange(null);
        }
        if(com.talmetec.utils.StringUtils.isEmpty(getGiftBySearch.getAmountRange())){
            getGiftBySearch.setAmountRange(null);
        }
        if(com.talmetec.utils.StringUtils.isEmpty(getGiftBySearch.getOrderBy())){
            getGiftBySearch.setOrderBy(null);
        }
        if(com.talmetec.utils.StringUtils.isEmpty(commonElements.getGuid())){
            getGiftBySearch.setGuid(null);
        }
        // The tag comes from the request bean's apiName, and the same value is used for addRequest
        // below.
        cancel(getGiftBySearch.getApiName());
        WsdlCallbackWrapper<List<ExchangeGift>> wsdlCallbackWrapper = RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftBySearch(getGiftBySearch)
                .subscribeOn(Schedulers.io())
                .map(resp -> {
                    // Code 996 fails with the server message and other failure codes fail with a
                    // resource message, but code 998 is not thrown and falls through to the list
                    // handling below.
                    String status = resp.getStatus();
                    if (!WsdlReturnCode.isSuccess(status)) {
                        if (WsdlReturnCode.getCode(status) == 996) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, resp.getMessage()));
                        } else if (WsdlReturnCode.getCode(status) != 998) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), this.view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                    }
                    // Reached on success or on code 998; a null or empty gift list gives an empty
                    // result, so the view shows no gifts instead of an error.
                    List<GetGiftBySearchResponse.GiftList> list = resp.getGiftList();
                    if (list == null || list.size() == 0) {
                        return new ArrayList<ExchangeGift>();
                    }
                    List<ExchangeGift> exchangeGifts = new ArrayList<>();
                    for (GetGiftBySearchResponse.GiftList data : list) {
                        ExchangeGift exchangeGift = new ExchangeGift();
                        exchangeGift.setAmount(data.getAmount());
                        // The point string is parsed only when it is non-empty and decimal, e.g.
                        // "12.5" becomes 12.5, while "" or a non-decimal string becomes 0.0 rather
                        // than throwing.
                        if (!com.talmetec.utils.StringUtils.isEmpty(data.getPoint()) && com.talmetec.utils.StringUtils.isDecimal(data.getPoint())) {
                            exchangeGift.setPoint(Double.parseDouble(data.getPoint()));
                        } else {
                            exchangeGift.setPoint(0.0);
                        }
                        exchangeGift.setAsiaMilesProduct(data.getAsiaMilesProudct());
                        exchangeGift.setCategory(data.getCategory());
                        exchangeGift.setGiftDescriptionZh(data.getGiftDescriptionZh());
                        exchangeGift.setGiftDescriptionEn(data.getGiftDescriptionEn());
                        exchangeGift.setPictureURL(data.getPictureURL());
                        exchangeGift.setPointType(data.getPointType());
                        exchangeGift.setProductId(data.getProductId());
                        exchangeGift.setProductName(data.getProductName());
                        exchangeGift.setProductNameZh(data.getProductNameZh());
                        exchangeGift.setProductNameEn(data.getProductNameEn());
                        exchangeGift.setProductSortingNumber(data.getProductSortingNumber());
                        exchangeGift.setProductSubType(data.getProductSubType());
                        exchangeGift.setRedemptionControlFlag(data.getRedemptionControlFlag());
                        exchangeGift.setRedemptionControlQuantity(data.getRedemptionControlQuantity());
                        exchangeGift.setTerms(data.getTerms());
                        exchangeGift.setTier(data.getTier());
                        exchangeGift.setTierSeqNum(data.getTierSeqNum());
                        exchangeGift.setVideoURL(data.getVideoURL());
                        exchangeGift.setOrginalAmt(data.getOrginalAmt());
                        // View type 1 marks a normal gift row; view type 2 is used only for the
                        // footer item added below.
                        exchangeGift.setViewType(1);
                        exchangeGift.setExternalProdType(data.getExternalProdType());
                        exchangeGift.setExternalProdURL(data.getExternalProdURL());
                        exchangeGift.setIs_multiprice(data.getIs_multiprice());
                        exchangeGift.setGiftDescription(data.getGiftDescription());
                        exchangeGift.setOriginalPrice(data.getOriginalPrice());
                        exchangeGift.setPluCode(data.getPluCode());
                        exchangeGift.setPointPrice(data.getPointPrice());
                        exchangeGift.setServiceType(data.getServiceType());
                        exchangeGift.setStock_status(data.getStock_status());
                        exchangeGift.setShowDiscountCode(data.getShowDiscountCode());
                        exchangeGift.setDiscountMaxAmt(data.getDiscountMaxAmt());
                        exchangeGift.setDiscountMaxLimit(data.getDiscountMaxLimit());
                        exchangeGift.setTierFlag(data.getTierFlag());
                        exchangeGift.setTransferable(data.getTransferable());
                        exchangeGift.setContentTitle(data.getContentTitle());
                        exchangeGift.setContentReminder(data.getContentReminder());
                        exchangeGift.setTransferReminder(data.getTransferReminder());
                        exchangeGift.setRedeemReminder(data.getRedeemReminder());
                        exchangeGift.setProductDetail(data.getProductDetail());
                        exchangeGift.setSpecialOffer(data.getSpecialOffer());
                        exchangeGift.setVasLimitDay(data.getVasLimitDay());
                        exchangeGifts.add(exchangeGift);
                    }
                    // a full page gets a trailing footer item (view type 2)
                    if (exchangeGifts.size() >= 20) {
                        // For example, 20 gifts produce 21 items and 19 gifts stay at 19; the
                        // footer item has only its view type set.
                        ExchangeGift exchangeGift = new ExchangeGift();
                        exchangeGift.setViewType(2);
                        exchangeGifts.add(exchangeGift);
                    }
                    return exchangeGifts;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<ExchangeGift>>(this.view) {
                    protected void onSuccess(List<ExchangeGift> content) {
                        ((GiftChangeContract.View)GiftChangePresenter.this.view).showGiftList(content);
                    }
                });
        // The chain is already subscribed by subscribeWith above; addRequest only records the
        // returned wrapper under the tag.
        addRequest(getGiftBySearch.getApiName(), wsdlCallbackWrapper);
    }

    /**
     * Loads the member's wish list and passes its gift list to the view; the map does not check
     * the status, so a failed status still reaches onSuccess.
     */
    @Override
    public void getGiftWishList(String memberId) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("appName",commonElements.getAppName());
        postMap.put("appVersion",commonElements.getAppVersion());
        postMap.put("deviceType",commonElements.getDeviceType());
        postMap.put("osVersion",commonElements.getOsVersion());
        postMap.put("guid",commonElements.getGuid());
        postMap.put("deviceId",commonElements.getDeviceId());
        postMap.put("lang",commonElements.getLang());
        postMap.put("osTypeId",commonElements.getOsTypeId());
        postMap.put("apiVersion","1.8.0");
        postMap.put("moduleName","getGiftWishList");
        postMap.put("methodName","getGiftWishList");
        postMap.put("apiName","getGiftWishList");
        postMap.put("memberId",memberId);
        cancel("getGiftWishList");
        addRequest("getGiftWishList", RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftWishList(postMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWishListResponse, GetWishListResponse>() {
                    @Override
                    public GetWishListResponse apply(GetWishListResponse getWishListResponse) throws Exception {
                        return getWishListResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetWishListResponse>(view) {

                    @Override
                    protected void onSuccess(GetWishListResponse getWishListResponse) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).showGiftWishList(getWishListResponse.getGiftList());
                    }
                }));
    }

    /**
     * Sends the member and product IDs through the same getGiftWishList service call, with
     * createGiftWishList as the method and API names in the map.
     */
    @Override
    public void createGiftWishList(String memberId, String productId) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("appName",commonElements.getAppName());
        postMap.put("appVersion",commonElements.getAppVersion());
        postMap.put("deviceType",commonElements.getDeviceType());
        postMap.put("osVersion",commonElements.getOsVersion());
        postMap.put("guid",commonElements.getGuid());
        postMap.put("deviceId",commonElements.getDeviceId());
        postMap.put("lang",commonElements.getLang());
        postMap.put("osTypeId",commonElements.getOsTypeId());
        postMap.put("apiVersion","1.8.0");
        postMap.put("moduleName","createGiftWishList");
        postMap.put("methodName","createGiftWishList");
        postMap.put("apiName","createGiftWishList");
        postMap.put("memberId",memberId);
        postMap.put("productId",productId);
        cancel("createGiftWishList");
        addRequest("createGiftWishList", RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftWishList(postMap)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetWishListResponse, GetWishListResponse>() {
                    @Override
                    public GetWishListResponse apply(GetWishListResponse getWishListResponse) throws Exception {
                        // Unlike getGiftWishList, a non-success status is turned into an error
                        // here; a status string that is not an integer makes Integer.parseInt
                        // throw, which also ends in the error path.
                        if (!WsdlReturnCode.isSuccess(getWishListResponse.getStatus())) {
                            throw new RequestErrorException(Integer.parseInt(getWishListResponse.getStatus()),getWishListResponse.getMessage());
                        } else {
                            return getWishListResponse;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetWishListResponse>(view) {

                    @Override
                    protected void onSuccess(GetWishListResponse getWishListResponse) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).createGiftWishListSuccess();
                    }
                }));
    }

    /**
     * Sends only the record id through the getGiftWishList service call, with updateGiftListStatus
     * as the method and API names, and reports success through the same createGiftWishListSuccess
     * view callback.
     */
    @Override
    public void updateGiftListStatus(String id) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("appName",commonElements.getAppName());
        postMap.put("appVersion",commonElements.getAppVersion());
        postMap.put("deviceType",commonElements.getDeviceType());
        postMap.put("osVersion",commonElements.getOsVersion());
        postMap.put("guid",commonElements.getGuid());
        postMap.put("deviceId",commonElements.getDeviceId());
        postMap.put("lang",commonElements.getLang());
        postMap.put("osTypeId",commonElements.getOsTypeId());
        postMap.put("apiVersion","1.8.0");
        postMap.put("moduleName","updateGiftListStatus");
        postMap.put("methodName","updateGiftListStatus");
        postMap.put("apiName","updateGiftListStatus");
        postMap.put("id", id);
        cancel("updateGiftListStatus");
        addRequest("updateGiftListStatus", RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftWishList(postMap)
                .subscribeOn(Schedulers.io())
                .map(getWishListResponse -> {
                    // Same status rule as createGiftWishList: a non-success status becomes an
                    // error carrying the server message.
                    if (!WsdlReturnCode.isSuccess(getWishListResponse.getStatus())) {
                        throw new RequestErrorException(Integer.parseInt(getWishListResponse.getStatus()),getWishListResponse.getMessage());
                    } else {
                        return getWishListResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetWishListResponse>(view) {

                    @Override
                    protected void onSuccess(GetWishListResponse getWishListResponse) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).createGiftWishListSuccess();
                    }
                }));
    }

    /**
     * Builds, but does not subscribe to, the feature-list request; the returned observable only
     * runs when something subscribes, which checkRedeemCtlLmtReq does through Observable.zip.
     */
    public Observable<GetGiftFeatureListResponse> getGiftFeatureListReq(String productId, String pointType) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("appName", commonElements.getAppName());
        postParams.put("appVersion", commonElements.getAppVersion());
        postParams.put("deviceType", commonElements.getDeviceType());
        postParams.put("osVersion", commonElements.getOsVersion());
        postParams.put("guid", commonElements.getGuid());
        postParams.put("deviceId", commonElements.getDeviceId());
        postParams.put("lang", commonElements.getLang());
        postParams.put("osTypeId", commonElements.getOsTypeId());
        postParams.put("apiVersion", "1.8.0");
        postParams.put("moduleName", "GetGiftFeatureListReq");
        postParams.put("methodName", "GetGiftFeatureListReq");
        postParams.put("apiName", "GetGiftFeatureListReq");
        postParams.put("productId", productId);
        // The member ID comes from the application context here, not from commonElements.
        postParams.put("memberId", CTMApplication.getAppContext().getMemberId());
        postParams.put("pointType", pointType);
        cancel("GetGiftFeatureListReq");
        return RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftFeatureListReq(postParams)
                .subscribeOn(Schedulers.io())
                .map(resp -> {
                    // A non-success status, a null list or an empty list all fail with the
                    // sold-out message, so a caller receiving a response always has at least one
                    // feature entry.
                    if (!WsdlReturnCode.isSuccess(resp.getStatus()) || resp.getGiftFeatureList() == null || resp.getGiftFeatureList().size() <= 0) {
                        throw new RequestErrorException(Integer.parseInt(resp.getStatus()), this.view.getResString(com.talmetec.R.string.msg_member_gift_sold_out));
                    }
                    return resp;
                });
    }

    /**
     * Runs the feature-list request and the redemption-limit check together and reports both
     * results as one GiftZipResponse.
     */
    @Override
    public void checkRedeemCtlLmtReq(String productId, String pointType) {
        CheckRedeemCtlLmtReqBean checkRedeemCtlLmtReqBean = new CheckRedeemCtlLmtReqBean(commonElements);
        checkRedeemCtlLmtReqBean.setPointType(pointType);
        checkRedeemCtlLmtReqBean.setProductId(productId);
        cancel("CheckRedeemCtlLmtReq");
        // Calling getGiftFeatureListReq here also cancels its own tag before the zip subscribes to
        // the returned observable.
        Observable<GetGiftFeatureListResponse> giftFeatureListResponseObservable = getGiftFeatureListReq(productId, pointType);
        Observable<CheckRedeemCtlLmtResponse> checkRedeemCtlLmtResponseObservable = RequestManager
                .getInstance()
                .getJsonCtmService()
                .checkRedeemCtlLmtReq(checkRedeemCtlLmtReqBean)
                .subscribeOn(Schedulers.io())
                .map(resp -> {
                    if (!WsdlReturnCode.isSuccess(resp.getStatus())) {
                        throw new RequestErrorException(
                                Integer.parseInt(resp.getStatus()),
                                resp.getMessage());
                    } else {
                        return resp;
                    }
                });

        // Combines one response from each source into a GiftZipResponse through its two-argument
        // constructor.
        BiFunction<GetGiftFeatureListResponse, CheckRedeemCtlLmtResponse, GiftZipResponse> function = (BiFunction<GetGiftFeatureListResponse, CheckRedeemCtlLmtResponse, GiftZipResponse>) GiftZipResponse::new;

        cancel("CheckRedeemCtlLmtReq");
        // zip emits only once both sources have emitted, and an error from either one fails the
        // whole chain, so checkRedeemCtlLmtReqSuccess is called only when both checks pass.
        addRequest("CheckRedeemCtlLmtReq", Observable.zip(giftFeatureListResponseObservable, checkRedeemCtlLmtResponseObservable, function)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GiftZipResponse>(view) {
                    @Override
                    protected void onSuccess(GiftZipResponse giftZipResponse) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).checkRedeemCtlLmtReqSuccess(giftZipResponse);
                    }
                }));
    }

    /**
     * Reports member points to the view in one of three ways: the other member's stored response,
     * the cached own response, or a fresh CheckMemberLoginReq request whose result is then cached.
     */
    @Override
    public void checkLoyaltyMemberResponse() {
        // The own-member path is taken only when not viewing another member and a member ID is
        // present; otherwise the else branch reports getOtherMemberPointsResponse.
        if (!CTMApplication.getAppContext().isCheckOtherMember() && !CodeUtils.isEmpty(commonElements.getMemberId())) {
            GetMemberPointsResponse getMemberPointsResponse = CTMApplication.getAppContext().getMyMemberPointsResponse();
            // With a cached response the view is answered at once on the calling thread without
            // any request.
            if (getMemberPointsResponse == null) {
                Map<String, Object> postParams = new HashMap<>();
                postParams.put("appName", this.commonElements.getAppName());
                postParams.put("appVersion", this.commonElements.getAppVersion());
                postParams.put("deviceType", this.commonElements.getDeviceType());
                postParams.put("osVersion", this.commonElements.getOsVersion());
                postParams.put("guid", this.commonElements.getGuid());
                postParams.put("deviceId", this.commonElements.getDeviceId());
                postParams.put("lang", this.commonElements.getLang());
                postParams.put("osTypeId", this.commonElements.getOsTypeId());
                postParams.put("apiVersion", "1.8.0");
                postParams.put("moduleName", "CheckMemberLoginReq");
                postParams.put("methodName", "CheckMemberLoginReq");
                postParams.put("apiName", "CheckMemberLoginReq");
                // Sent as the string "false", not as a boolean.
                postParams.put("verifyIdFlag", "false");
                postParams.put("memberId", CTMApplication.getAppContext().getMemberId());
                this.cancel("CheckMemberLoginReq");
                this.addRequest("CheckMemberLoginReq", RequestManager.getInstance().getJsonCtmService().checkMemberLoginReq(postParams).subscribeOn(Schedulers.io()).map((resp) -> {
                    if (!WsdlReturnCode.isSuccess(resp.getStatus())) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(resp.getStatus()), resp.getMessage());
                    } else {
                        return resp;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext((getMemberPointsResp) -> {
                    // doOnNext runs before onSuccess, so the response is stored in CTMApplication
                    // before the view is told, and the next call takes the cached branch.
                    CTMApplication.getAppContext().setMyMemberPointsResponse(getMemberPointsResp);
                }).subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    protected void onSuccess(GetMemberPointsResponse getMemberPointsResp) {
                        ((GiftChangeContract.View) GiftChangePresenter.this.view).isCheckLoyaltyMemberSuccess(getMemberPointsResp);
                    }
                }));

            } else {
                ((GiftChangeContract.View) view).isCheckLoyaltyMemberSuccess(getMemberPointsResponse);
            }

        } else {
            ((GiftChangeContract.View) view).isCheckLoyaltyMemberSuccess(CTMApplication.getAppContext().getOtherMemberPointsResponse());
        }
    }
}
