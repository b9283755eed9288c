/*
 * Sends the gift-detail screen's server requests and passes each result back to the view. Every
 * public method fills a HashMap with the same eight device and app fields from commonElements,
 * plus a fixed API version and a request name. It then builds an RxJava chain: the call runs on
 * the io scheduler, a map step checks or passes on the response, and the result is delivered on
 * the Android main thread to a GiftDetailContract.View method. Each chain is registered with
 * addRequest under a tag, and cancel is called with that same tag just before. Error texts come
 * from view string resources or from the server's own message.
 */
package com.talmetec.presenter.gift;

import com.talmetec.R;
import com.talmetec.contract.gift.GiftDetailContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckDiscountCodeResponse;
import com.talmetec.model.json.response.CheckExtMemberStatusResponse;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMemberServiceNumberResponse;
import com.talmetec.model.json.response.GiftShopAndQuantityResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each callback casts the inherited view to GiftDetailContract.View. The view given to the
 * constructor must implement that interface, or the first delivered result fails with a
 * ClassCastException.
 */
public class GiftDetailPresenter extends CommonPresenter implements GiftDetailContract.Presenter {

    /**
     * Hands view and commonElements to the superclass; the methods below read both through the
     * inherited fields of those names.
     */
    public GiftDetailPresenter(GiftDetailContract.View view, CommonElements commonElements) {
        super(view, commonElements);
    }

    /**
     * Requests the shops and quantity for a gift. All six arguments go into the request map
     * unchanged, and the outcome reaches the view through either showGiftShopAndQuantity or
     * redeemError.
     */
    @Override
    public void getGiftShopAndQuantity(String servType, String productId, String
            redemptionControlQuantity, String redeemControlFlag, String productCode,String memberId) {

        // The eight device and app fields here are built the same way in every request method of
        // this class, so a change to this header has to be repeated in each one.
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        // The API version is a fixed literal, the same in every request of this class.
        params.put("apiVersion", "1.8.0");
        // moduleName, methodName and apiName all carry the same request name.
        params.put("moduleName", "GetGiftShopAndQuantityReq");
        params.put("methodName", "GetGiftShopAndQuantityReq");
        params.put("apiName", "GetGiftShopAndQuantityReq");
        params.put("memberId",memberId);
        params.put("servType", servType);
        params.put("productId", productId);
        params.put("productCode", productCode);
        params.put("redemptionControlQuantity", redemptionControlQuantity);
        params.put("redeemControlFlag", redeemControlFlag);

        // The tag passed to cancel is the same string later passed to addRequest. Keep the two
        // spellings identical so the cancel matches requests registered under this tag.
        cancel("GetGiftShopAndQuantityReq");
        // The network call is subscribed on the io scheduler, and the map below runs there too.
        // Only after observeOn are the view callbacks run on the main thread; view.getResString
        // inside the map is still called on the io thread.
        addRequest("GetGiftShopAndQuantityReq",
        RequestManager.getInstance()
                .getJsonCtmService()
                .getGiftShopAndQualityReq(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GiftShopAndQuantityResponse, GiftShopAndQuantityResponse>() {
                    @Override public GiftShopAndQuantityResponse apply(GiftShopAndQuantityResponse giftShopAndQuantity) throws Exception {
                        // A non-success status becomes a RequestErrorException carrying the status
                        // code and a message. Throwing ends the stream, so the error Consumer
                        // below runs instead of showGiftShopAndQuantity.
                        if (!WsdlReturnCode.isSuccess(giftShopAndQuantity.getStatus())) {
                            // Codes 936 and 925 both map to the bonus-reach-limit text, 937 maps
                            // to member-changed, and 998 maps to sold-out.
                            if (WsdlReturnCode.getCode(giftShopAndQuantity.getStatus()) == 936) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(giftShopAndQuantity.getStatus()),
                                        view.getResString(R.string
                                                .msg_bonus_reach_limit));
                            } else if (WsdlReturnCode.getCode(giftShopAndQuantity
                                            .getStatus()) == 937) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(giftShopAndQuantity.getStatus()),
                                        view.getResString(
                                                R.string.msg_bonus_member_changed));
                            } else if (WsdlReturnCode.getCode(giftShopAndQuantity
                                            .getStatus()) == 998) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(giftShopAndQuantity
                                        .getStatus()),
                                        view.getResString(R.string
                                                .msg_member_gift_sold_out));
                            } else if (WsdlReturnCode.getCode(giftShopAndQuantity
                                            .getStatus()) == 996) {
                                // For 996 the text is built by WsdlReturnCode.getMessage_996 from
                                // the server's own message, not from a fixed resource.
                                throw new RequestErrorException(WsdlReturnCode.getCode(giftShopAndQuantity
                                        .getStatus()), WsdlReturnCode
                                        .getMessage_996(view, giftShopAndQuantity
                                                .getMessage()));
                            }else if (WsdlReturnCode.getCode(giftShopAndQuantity
                                    .getStatus()) == 925) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(giftShopAndQuantity
                                        .getStatus()), view.getResString(R.string
                                        .msg_bonus_reach_limit));
                            } else {
                                // Any other failing code gets its resource id from
                                // resultMessageResId, which is given the whole status.
                                throw new RequestErrorException(WsdlReturnCode
                                        .getCode(giftShopAndQuantity
                                                .getStatus()), view.getResString(WsdlReturnCode
                                        .resultMessageResId(giftShopAndQuantity
                                                .getStatus())));
                            }
                        }

                        // Only a success status reaches this line, and the response is passed on
                        // unchanged.
                        return giftShopAndQuantity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftShopAndQuantityResponse>() {
                    @Override public void accept(GiftShopAndQuantityResponse response) throws Exception {
                        ((GiftDetailContract.View) view).showGiftShopAndQuantity(response);
                    }
                }, new Consumer<Throwable>() {
                    // This chain uses a plain error Consumer rather than WsdlCallbackWrapper, so
                    // every failure here ends in redeemError.
                    @Override public void accept(Throwable throwable) throws Exception {
                       // A RequestErrorException shows the message chosen in the map above. Any
                       // other throwable, including a failure of the call itself, is reported with
                       // the sold-out text.
                       if (throwable instanceof  RequestErrorException){
                           ((GiftDetailContract.View) view).redeemError(throwable.getMessage());
                       }
                        else {
                            ((GiftDetailContract.View) view).redeemError(view.getResString(R.string
                                    .msg_member_gift_sold_out));
                       }
                    }
                }));
    }

    /**
     * Loads the service list for servType. The member id is not a parameter; it is read from the
     * application context.
     */
    @Override
    public void getServiceNumber(String servType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "GetMemberServiceListReq");
        params.put("methodName", "GetMemberServiceListReq");
        params.put("apiName", "GetMemberServiceListReq");
        // The member id is read from CTMApplication at call time, so it is whatever value the
        // application context holds at that moment.
        params.put("memberId", CTMApplication.getAppContext().getMemberId());
        params.put("servType", servType);
        cancel("GetMemberServiceListReq");
        addRequest("GetMemberServiceListReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .getMemberServiceNumber(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetMemberServiceNumberResponse, List<GetMemberServiceNumberResponse.ServiceItemBean>>() {
                            // Turns the response into its service item list, so onSuccess receives
                            // only the list and never the status.
                            @Override public List<GetMemberServiceNumberResponse.ServiceItemBean> apply(GetMemberServiceNumberResponse getMemberServiceNumberResponse) throws Exception {

                                if (!WsdlReturnCode.isSuccess(getMemberServiceNumberResponse.getStatus())) {
                                    // Here 998 means no valid points, whereas in
                                    // getGiftShopAndQuantity the same code means sold out.
                                    if (WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()),
                                                view.getResString(R.string.msg_no_valid_points));
                                    } else if (WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()) == 996) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()),
                                                WsdlReturnCode
                                                        .getMessage_996(view, getMemberServiceNumberResponse.getMessage()));
                                    } else {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()),
                                                view.getResString(WsdlReturnCode
                                                        .resultMessageResId(getMemberServiceNumberResponse
                                                                .getStatus())));
                                    }
                                } else {
                                    // A success status is not enough. A null list and an empty
                                    // list both throw the no-valid-points error, so
                                    // showServiceNumber is only ever given at least one item.
                                    List<GetMemberServiceNumberResponse.ServiceItemBean> serviceItemList = getMemberServiceNumberResponse.getServiceItem();
                                    if (serviceItemList == null) {
                                        // The code in this exception is read from a success
                                        // status, so it carries the success code together with the
                                        // no-valid-points text.
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()),
                                                view.getResString(R.string.msg_no_valid_points));
                                    }
                                    if (serviceItemList.size() == 0) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberServiceNumberResponse.getStatus()),
                                                view.getResString(R.string.msg_no_valid_points));
                                    }
                                    return serviceItemList;
                                }

                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<List<GetMemberServiceNumberResponse.ServiceItemBean>>(view) {
                            // Failures never reach onSuccess; they go to the WsdlCallbackWrapper
                            // that was built with view.
                            @Override protected void onSuccess(List<GetMemberServiceNumberResponse.ServiceItemBean> response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view).showServiceNumber(response);
                            }
                        }));
    }

    /**
     * Fetches buddy e-coupons for the given member, product id and product code. The whole
     * response is given to showBuddyEcoupon.
     */
    @Override
    public void getBuddyEcouponReq(String memberId, String productId, String productCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "GetBuddyEcouponReq");
        params.put("methodName", "GetBuddyEcouponReq");
        params.put("apiName", "GetBuddyEcouponReq");
        params.put("memberId", memberId);
        params.put("productId", productId);
        params.put("productCode", productCode);
        cancel("GetBuddyEcouponReq");
        addRequest("GetBuddyEcouponReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .getBuddyEcouponReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetBuddyEcouponResponse, GetBuddyEcouponResponse>() {
                            // The map returns the response as it is. Unlike
                            // getGiftShopAndQuantity, no status is checked in this chain, so
                            // reading the status is left to showBuddyEcoupon or the wrapper.
                            @Override public GetBuddyEcouponResponse apply(GetBuddyEcouponResponse response) throws Exception {
                                return response;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetBuddyEcouponResponse>(view) {
                            @Override protected void onSuccess(GetBuddyEcouponResponse response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view).showBuddyEcoupon(response);
                            }
                        }));
    }

    /**
     * Checks a discount code for a member and product. The whole response is handed to
     * showDiscountCodeEnable.
     */
    @Override
    public void checkDiscountCodeReq(String memberId, String productId, String discountCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckDiscountCodeReq");
        params.put("methodName", "CheckDiscountCodeReq");
        params.put("apiName", "CheckDiscountCodeReq");
        params.put("memberId", memberId);
        params.put("productId", productId);
        params.put("discountCode", discountCode);
        cancel("CheckDiscountCodeReq");
        addRequest("CheckDiscountCodeReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .checkDiscountCodeReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<CheckDiscountCodeResponse, CheckDiscountCodeResponse>() {
                            // This is the same pass-through map as in getBuddyEcouponReq, and it
                            // does no status check.
                            @Override public CheckDiscountCodeResponse apply(CheckDiscountCodeResponse response) throws Exception {
                                return response;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<CheckDiscountCodeResponse>(view) {
                            @Override protected void onSuccess(CheckDiscountCodeResponse response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view).showDiscountCodeEnable(response);
                            }
                        }));

    }

    /**
     * Checks an external member number at a shop. Unlike the other requests here, it sends no
     * memberId, only extMemberNum and shopCode.
     */
    @Override
    public void checkExtMemberStatusReq(String extMemberNum, String shopCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckExtMemberStatusReq");
        params.put("methodName", "CheckExtMemberStatusReq");
        params.put("apiName", "CheckExtMemberStatusReq");
        params.put("extMemberNum", extMemberNum);
        params.put("shopCode", shopCode);
        cancel("CheckExtMemberStatusReq");
        addRequest("CheckExtMemberStatusReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .checkExtMemberStatusReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<CheckExtMemberStatusResponse, CheckExtMemberStatusResponse>() {
                            // Pass-through map: the status is left for
                            // checkExtMemberStatusReqSuccess or the wrapper to act on.
                            @Override public CheckExtMemberStatusResponse apply(CheckExtMemberStatusResponse response) throws Exception {
                                return response;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<CheckExtMemberStatusResponse>(view) {
                            @Override protected void onSuccess(CheckExtMemberStatusResponse response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view).checkExtMemberStatusReqSuccess(response);
                            }
                        }));
    }

    /**
     * Sends CheckMemberLoginReq for the member id held by the application context, and delivers
     * the reply, typed as GetMemberPointsResponse, to getMemberInfoSuccess.
     */
    @Override
    public void getMemberInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");
        // verifyIdFlag is always sent as the string "false", not as a boolean.
        params.put("verifyIdFlag", "false");
        params.put("memberId", CTMApplication.getAppContext().getMemberId());

        cancel("CheckMemberLoginReq");
        addRequest("CheckMemberLoginReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .checkMemberLoginReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(e -> {
                            // On failure the exception carries the server's message text directly.
                            // The other methods instead look up a resource string for their
                            // default case.
                            if (!WsdlReturnCode.isSuccess(e.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(e
                                        .getStatus()), e
                                        .getMessage());
                            }
                            return e;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                            @Override
                            protected void onSuccess(GetMemberPointsResponse response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view).getMemberInfoSuccess(response);
                            }
                        }));

    }

    /**
     * Requests a verification code for contactNum. On success the view receives the digits found
     * in the server's message, not the full response.
     */
    @Override
    public void getVerifyCodeReq(String memberId, String contactNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "GetVerifyCodeReq");
        params.put("methodName", "GetVerifyCodeReq");
        params.put("apiName", "GetVerifyCodeReq");
        params.put("memberId", memberId);
        params.put("contactNum", contactNum);
        // This tag starts with a lowercase g, while the request name starts with an uppercase G.
        // cancel and addRequest both use this same lowercase spelling.
        cancel("getVerifyCodeReq");
        addRequest("getVerifyCodeReq",
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .getUpdateContentInfoVerifyCodeReq(params)
                        .subscribeOn(Schedulers.io())
                        .map(e -> {
                            // A failing status always uses the resource text from
                            // resultMessageResId; this request has no special codes.
                            if (!WsdlReturnCode.isSuccess(e.getStatus())) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(e
                                        .getStatus()), view.getResString(WsdlReturnCode
                                        .resultMessageResId(e.getStatus())));
                            }
                            return e;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                            // The message of a successful response goes through getSingleNums, so
                            // the view gets only its first run of digits when there is one.
                            @Override
                            protected void onSuccess(BaseResponse response) {
                                ((GiftDetailContract.View) GiftDetailPresenter.this.view)
                                        .getVerifyCodeSuccess(getSingleNums(response.getMessage()));
                            }
                        }));
    }


    // Returns the first run of digits in the text, or the text itself if it has none.
    private String  getSingleNums(String numStr) {
        // The group captures one or more consecutive digits. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(numStr);
        // find stops at the first match, so "Sent 48 to 2210" gives "48", while text without
        // digits such as "done" is returned whole. A null numStr would make matcher throw a
        // NullPointerException.
        if (m.find()) {
            return m.group();
        }
        return numStr ;
    }

    /**
     * Nothing is loaded on start; each request runs only when the view calls its method.
     */
    @Override public void start() {
    }

}
