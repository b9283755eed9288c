/*
 * Sends the member account requests for this screen's views. There are five: a verify-code
 * request, a loyalty-service lookup, a birthday popup query, a password reset and a login check.
 * Each request method starts its map with the device fields from commonElements and fixed routing
 * names, then adds its own inputs. It then cancels and registers its request under a key, runs the
 * call on an I/O thread and delivers results on the Android main thread. The methods differ mainly
 * in how a failure status becomes a RequestErrorException message. The loyalty lookup and the
 * login check share one key and one service call, and both feed showLoyaltyServiceInfo.
 */
package com.talmetec.presenter.member;

import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.member.MemberPointContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MemberPointPresenter extends CommonPresenter
        implements MemberPointContract.Presenter {
    /**
     * The view is accepted as a plain BaseView. Methods that cast it to MemberPointContract.View
     * need a view of that type. The verify-code and reset callbacks instead check for ResetPwView
     * with instanceof and skip the callback when it is absent.
     */
    public MemberPointPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getVerifyCodeReq(String memberId, String contactNum) {

        Map<String, String> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "GetVerifyCodeReq");
        data.put("methodName", "GetVerifyCodeReq");
        data.put("apiName", "GetVerifyCodeReq");

        data.put("memberId", memberId);
        data.put("contactNum", contactNum);

        // This key starts with a lowercase letter while moduleName starts with an uppercase one.
        // Only this lowercase string links the cancel call to addRequest.
        cancel("getVerifyCodeReq");

        addRequest("getVerifyCodeReq",
                RequestManager.getInstance().getJsonCtmService()
                        .getUpdateContentInfoVerifyCodeReq(data)
                        .subscribeOn(Schedulers.io())
                        .map(baseResponse -> {
                            // Any failure status becomes a RequestErrorException whose text is the
                            // resource resultMessageResId picks from the full status. The server's
                            // own message is not used on this path.
                            if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                                return baseResponse;
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), view.getResString(
                                        WsdlReturnCode.resultMessageResId(
                                                baseResponse.getStatus())));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                            @Override
                            protected void onSuccess(BaseResponse reponse) {
                                // A success is shown only when the view is a ResetPwView. Any
                                // other view gets no success callback at all.
                                if (view instanceof MemberPointContract.ResetPwView) {
                                    ((MemberPointContract.ResetPwView) view).getVCodeReqSuccess();
                                }
                            }
                        }));
    }

    @Override
    public void getLoyaltyServiceInfo(String servNumber, String customerId, boolean isMemberLoggedIn) {

        Map<String, Object> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "CheckMemberLoginReq");
        data.put("methodName", "CheckMemberLoginReq");
        data.put("apiName", "CheckMemberLoginReq");

        // For a logged-in member, the member id held by CTMApplication is sent with verifyIdFlag
        // "false", and servNumber and customerId are ignored. Otherwise servNumber and customerId
        // are sent with verifyIdFlag "true", and no member id is sent.
        if (isMemberLoggedIn) {
            data.put("verifyIdFlag", "false");
            data.put("memberId", CTMApplication.getAppContext().getMemberId());
        } else {
            data.put("verifyIdFlag", "true");
            data.put("servNumber", servNumber);
            data.put("customerId", customerId);
        }

        // checkMemberLoginReq uses this same key and the same service call. Whichever of the two
        // runs passes the shared key to cancel before adding its own request.
        cancel("CheckMemberLoginReq");

        addRequest("CheckMemberLoginReq",
                RequestManager.getInstance().getJsonCtmService()
                        .checkMemberLoginReq(data)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                            @Override
                            public GetMemberPointsResponse apply(GetMemberPointsResponse getMemberPointsResponse) throws Exception {

                                if (WsdlReturnCode.isSuccess(getMemberPointsResponse.getStatus())) {
                                    return getMemberPointsResponse;
                                } else {
                                    // The server's message is passed through as the error text. No
                                    // failure code gets a local string here, unlike in
                                    // checkMemberLoginReq.
                                    throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), getMemberPointsResponse.getMessage());
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                            // Needs a MemberPointContract.View. The cast throws ClassCastException
                            // for any other view.
                            @Override
                            protected void onSuccess(GetMemberPointsResponse getMemberPointsResponse) {
                                ((MemberPointContract.View) view).showLoyaltyServiceInfo(getMemberPointsResponse);
                            }
                        }));
    }

    @Override
    public void getBirthdayPopupWithNonActivation(String servNumber) {
        Map<String, String> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        // This request sends a different apiVersion from the other requests in this class, along
        // with a fixed imgParentEventId. The service number goes under the key serviceNo, not
        // servNumber.
        data.put("apiVersion", "1.0.0");
        data.put("moduleName", "getBirthdayPopupWithNonActivation");
        data.put("methodName", "getBirthdayPopupWithNonActivation");
        data.put("apiName", "getBirthdayPopupWithNonActivation");

        data.put("imgParentEventId", "1");
        data.put("serviceNo", servNumber);


        cancel("getBirthdayPopupWithNonActivation");

        addRequest("getBirthdayPopupWithNonActivation",
                RequestManager.getInstance().getJsonCtmService()
                        .getBirthdayPopupWithNonActivation(data)
                        .subscribeOn(Schedulers.io())

                        .map(new Function<GetBirthdayPopupResponse, GetBirthdayPopupResponse>() {
                            @Override
                            public GetBirthdayPopupResponse apply(GetBirthdayPopupResponse getBirthdayPopupResponse) throws Exception {
                                // There is no status check here. Every response, whatever its
                                // status, is passed on unchanged and reaches
                                // showBirthdayPopupWithNonActivation.
                                return getBirthdayPopupResponse;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetBirthdayPopupResponse>(view) {
                            @Override
                            protected void onSuccess(GetBirthdayPopupResponse getBirthdayPopupResponse) {
                                ((MemberPointContract.View) view).showBirthdayPopupWithNonActivation(getBirthdayPopupResponse);
                            }
                        }));
    }

    @Override
    public void resetMemberPasswordReq(String memberId, String oldPw, String newPw) {
        // The short form passes null for verifyCode, dialPrefix and contactNum. HashMap keeps null
        // values, so passCode, dialPrefix and contactNo are still put into the request map, each
        // holding null.
        resetMemberPasswordReq(memberId, oldPw, newPw, null, null, null);
    }

    @Override
    public void resetMemberPasswordReq(String memberId, String oldPw, String newPw, String verifyCode,
                                       String dialPrefix, String contactNum) {

        Map<String, Object> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        data.put("guid", commonElements.getGuid());
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "ResetMemberPasswordReq");
        data.put("methodName", "ResetMemberPasswordReq");
        data.put("apiName", "ResetMemberPasswordReq");

        data.put("memberId", memberId);
        data.put("oldPassword", oldPw);
        data.put("newPassword", newPw);
        // The map keys differ from the parameter names: verifyCode is sent as passCode and
        // contactNum as contactNo.
        data.put("passCode", verifyCode);
        data.put("dialPrefix", dialPrefix);
        data.put("contactNo", contactNum);

        cancel("ResetMemberPasswordReq");

        addRequest("ResetMemberPasswordReq",
                RequestManager.getInstance().getJsonCtmService()
                        .resetMemberPasswordReq(data)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse apply(BaseResponse baseResponse) throws Exception {

                                if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                                    return baseResponse;
                                } else {
                                    // On failure the server's message becomes the error text, with
                                    // no local string resource.
                                    throw new RequestErrorException(WsdlReturnCode.getCode(baseResponse.getStatus()), baseResponse.getMessage());
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                            @Override
                            protected void onSuccess(BaseResponse reponse) {
                                // As in getVerifyCodeReq, the result reaches only a ResetPwView.
                                // That view receives the whole BaseResponse rather than just a
                                // flag.
                                if (view instanceof MemberPointContract.ResetPwView) {
                                    ((MemberPointContract.ResetPwView) view).resetMemberPasswordResponse(reponse);
                                }
                            }
                        }));
    }

    @Override
    public void checkMemberLoginReq(String userId, String password, String loginType) {
        Map<String, Object> data = new HashMap<>();

        data.put("appName", commonElements.getAppName());
        data.put("appVersion", commonElements.getAppVersion());
        data.put("deviceType", commonElements.getDeviceType());
        data.put("osVersion", commonElements.getOsVersion());
        // guid is left out of the map entirely when StringUtils.isEmpty reports it empty. This is
        // the only method in the class that can omit guid.
        if (!StringUtils.isEmpty(commonElements.getGuid())) {
            data.put("guid", commonElements.getGuid());
        }
        data.put("deviceId", commonElements.getDeviceId());
        data.put("lang", commonElements.getLang());
        data.put("osTypeId", commonElements.getOsTypeId());

        data.put("apiVersion", "1.8.0");
        data.put("moduleName", "CheckMemberLoginReq");
        data.put("methodName", "CheckMemberLoginReq");
        data.put("apiName", "CheckMemberLoginReq");

        // The login inputs are put into the map exactly as the caller passes them.
        data.put("userId", userId);
        data.put("password", password);
        data.put("loginType", loginType);

        cancel("CheckMemberLoginReq");

        addRequest("CheckMemberLoginReq",
                RequestManager.getInstance().getJsonCtmService()
                        .checkMemberLoginReq(data)
                        .subscribeOn(Schedulers.io())

                        .map(new Function<GetMemberPointsResponse, GetMemberPointsResponse>() {
                            @Override
                            public GetMemberPointsResponse apply(GetMemberPointsResponse getMemberPointsResponse) throws Exception {

                                if (WsdlReturnCode.isSuccess(getMemberPointsResponse.getStatus())) {
                                    return getMemberPointsResponse;
                                } else {

                                    // Failure code 998 becomes the incorrect-id text. Any other
                                    // failure code, for example 996, becomes the generic
                                    // login-failed text, so this call never shows the server's
                                    // message.
                                    if (WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()) == 998) {
                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_member_detail_incorrect_id));
                                    } else {

                                        throw new RequestErrorException(WsdlReturnCode.getCode(getMemberPointsResponse.getStatus()), view.getResString(R.string.msg_member_login_failed));
                                    }
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                            // This uses the same view callback as getLoyaltyServiceInfo, so the
                            // callback alone does not tell the view which request produced the
                            // response.
                            @Override
                            protected void onSuccess(GetMemberPointsResponse getMemberPointsResponse) {
                                ((MemberPointContract.View) view).showLoyaltyServiceInfo(getMemberPointsResponse);
                            }
                        }));
    }
}
