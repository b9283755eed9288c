/*
 * Drives the SMS login screen: it requests an activation code for a phone number, checks the code
 * the user enters, registers a push token and saves a user record through HistoryService.
 * sendSmsActivationCode and smsLogin each build a flat parameter map from CommonElements and call
 * the JSON service on an io thread. Inside map, any non-success status becomes a
 * RequestErrorException, and the result switches to the main thread before the view is called.
 * smsLogin takes a guid and a code, matching the guid and activation code that sendSmsSuccess
 * hands to the view. It also writes the returned guid, member id and card type back into
 * CommonElements.
 */
package com.talmetec.presenter.account;

import android.text.TextUtils;

import com.talmetec.R;
import com.talmetec.contract.account.LoginContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Users;
import com.talmetec.db.service.HistoryService;
import com.talmetec.model.json.RegisterPushToken;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CheckActivationCodeResponse;
import com.talmetec.model.json.response.SMSActivationCodeResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.logs.BuddyLogsUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import retrofit2.HttpException;

public class LoginPresenter extends CommonPresenter implements LoginContract.Presenter {

    /**
     * Typed as LoginContract.View so the SMS, login and token callbacks can be called without a
     * cast; the same object is also passed to the superclass constructor.
     */
    private LoginContract.View view;
    /**
     * Shared request context: every request map reads device and app fields from it, and smsLogin
     * writes guid, member id and card type into it.
     */
    private CommonElements commonElements;
    /**
     * Built from the DaoSession in the constructor and used only by saveUser.
     */
    private final HistoryService service ;


    public LoginPresenter(LoginContract.View view, CommonElements commonElements,DaoSession daoSession) {
        super(view, commonElements);
        this.view = view;
        this.commonElements = commonElements;
        this.service  = new HistoryService(daoSession);
    }

    /**
     * Passes the user straight to HistoryService.insertActive; no network call is involved and
     * this method adds no threading of its own.
     */
    public void saveUser(Users users){
        service.insertActive(users);
    }



    /**
     * Nothing to load on start; every request here is started by its own presenter method.
     */
    @Override
    public void start() {

    }


    /*
    发送短信验证码
     */
    @Override
    public void sendSmsActivationCode(String servNumber) {
        // guid comes from CommonElements here, whereas smsLogin takes it as an argument.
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
        params.put("moduleName", "getSMSActivationCode");
        params.put("methodName", "getSMSActivationCode");
        params.put("apiName", "getSMSActivationCode");
        params.put("servNumber", servNumber);
        // The network call runs on an io thread, and map validates the status before anything
        // reaches the main thread.
        Observable<SMSActivationCodeResponse> observable = RequestManager.getInstance().getJsonCtmService().getSmsActivationCode(params)
                .subscribeOn(Schedulers.io())  // Background thread
                .map(new Function<SMSActivationCodeResponse, SMSActivationCodeResponse>() {
                    @Override
                    public SMSActivationCodeResponse apply(@NonNull SMSActivationCodeResponse generalResponse) throws Exception {
                        String status = generalResponse.getStatus();
                        // A non-success status ends the stream by throwing, which RxJava routes to
                        // onError below as a RequestErrorException carrying the display text.
                        if (!WsdlReturnCode.isSuccess(status)) {

                            // status is parsed with Integer.parseInt on each branch, so a
                            // non-numeric status throws NumberFormatException and ends in
                            // onError's last branch with msg_common_error. 998 and 950 share the
                            // invalid-mobile message, and 996 uses the server's own message
                            // through getMessage_996.
                            if (998 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_login_invalid_moblie));
                            } else if (996 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), WsdlReturnCode.getMessage_996(view, generalResponse.getMessage()));
                            } else if (995 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_common_995));
                            } else if (948 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_common_948));
                            } else if (950 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_login_invalid_moblie));
                            } else if (949 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_common_949));
                            } else {
                                // Any other failing code looks up its message resource through
                                // WsdlReturnCode.resultMessageResId.
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }

                        } else {
                            return generalResponse;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //mainThread

        Observer<SMSActivationCodeResponse> observer = new Observer<SMSActivationCodeResponse>() {
            // The Disposable is not stored, so this request is not registered with addRequest and
            // cancel does not reach it.
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull SMSActivationCodeResponse generalResponse) {
                // Runs on the main thread because of observeOn. The two flags come from isVIP and
                // isSubsOfCTM, which yield false instead of throwing when the field is missing.
                view.sendSmsSuccess(isVIP(generalResponse),
                        isSubsOfCTM(generalResponse),
                        generalResponse.getActivationCode(),
                        generalResponse.getGuid(),generalResponse.getAcctno());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // RequestErrorException already carries user-facing text from map; unknown host,
                // timeout and refused connection all show msg_net_error.
                if (e instanceof RequestErrorException) {
                    view.sendSmsError(e.getMessage());
                } else if (e instanceof UnknownHostException) {
                    view.sendSmsError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof SocketTimeoutException) {
                    view.sendSmsError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof ConnectException) {
                    view.sendSmsError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof HttpException) {
                    int errorCode = ((HttpException) e).code();
                    // Example: HTTP 404 or 503 shows msg_common_999, while 418, 506 or a 3xx code
                    // falls through to msg_net_error.
                    if (errorCode >= 400 && errorCode <= 417) {
                        view.sendSmsError(view.getResString(R.string.msg_common_999));
                    } else if (errorCode >= 500 && errorCode <= 505) {
                        view.sendSmsError(view.getResString(R.string.msg_common_999));
                    } else {
                        view.sendSmsError(view.getResString(R.string.msg_net_error));
                    }
                } else {
                    // Anything else, including NumberFormatException from a non-numeric status, is
                    // logged and shown as msg_common_error.
                    BuddyLogsUtils.e(e);
                    view.sendSmsError(view.getResString(R.string.msg_common_error));
                }
            }

            @Override
            public void onComplete() {


            }

        };
        observable.subscribe(observer);
    }


    @Override
    public void smsLogin(String guid, String activationCode) {
        // Same base fields as the SMS request, but guid is the caller's argument rather than
        // CommonElements.getGuid().
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", guid);
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "checkActivationCode");
        params.put("methodName", "checkActivationCode");
        params.put("apiName", "checkActivationCode");
        params.put("activationCode", activationCode);
        Observable<CheckActivationCodeResponse> observable = RequestManager.getInstance().getJsonCtmService().checkActivationCode(params)
                .subscribeOn(Schedulers.io())  // Background thread
                .map(new Function<CheckActivationCodeResponse, CheckActivationCodeResponse>() {
                    @Override
                    public CheckActivationCodeResponse apply(CheckActivationCodeResponse response) throws Exception {
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {

                            // The status mapping differs from the SMS request: here 998, 997 and
                            // 996 each get their own message, and 950 reuses the invalid-mobile
                            // text.
                            if (998 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_invalid_code));
                            } else if (997 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_err_sms_send_fail));
                            } else if (996 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_not_found));
                            } else if (948 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_common_948));
                            } else if (950 == Integer.parseInt(status)) {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(R.string.msg_login_invalid_moblie));
                            } else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }

                        } else {
                            // A success status is not enough: if isValid() fails, the response is
                            // rejected with code 1001 and its resource message, so loginSuccess
                            // never sees an invalid payload.
                            if (!response.isValid()) {
                                throw new RequestErrorException(1001, view.getResString(WsdlReturnCode.resultMessageResId("1001")));
                            } else {
                                return response;
                            }
                        }
                    }
                })
                .doOnNext(new Consumer<CheckActivationCodeResponse>() {
                    @Override
                    public void accept(CheckActivationCodeResponse response) throws Exception {
                        // Runs on the io thread before observeOn, so CommonElements is updated
                        // before loginSuccess is called on the main thread.
                        String guid = response.getGuid();
                        String memberId = response.getMemberId();
                        // An empty or null card type leaves the stored one unchanged, while guid
                        // and member id are overwritten on every successful response, even with
                        // null.
                        if (!TextUtils.isEmpty(response.getCardType())) {
                            commonElements.setCardType(response.getCardType());
                        }
                        commonElements.setGuid(guid);
                        commonElements.setMemberId(memberId);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //mainThread

        Observer<CheckActivationCodeResponse> observer = new Observer<CheckActivationCodeResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CheckActivationCodeResponse response) {
                // Receives values from the response itself, which doOnNext has already copied into
                // CommonElements.
                view.loginSuccess(response.getGuid(), response.getMemberId(), response.getCardType(), response.getSecondSimMembership());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Same error mapping as sendSmsActivationCode, but reported through loginError.
                if (e instanceof RequestErrorException) {
                    view.loginError(e.getMessage());
                } else if (e instanceof UnknownHostException) {
                    view.loginError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof SocketTimeoutException) {
                    view.loginError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof ConnectException) {
                    view.loginError(view.getResString(R.string.msg_net_error));
                } else if (e instanceof HttpException) {
                    int errorCode = ((HttpException) e).code();
                    if (errorCode >= 400 && errorCode <= 417) {
                        view.loginError(view.getResString(R.string.msg_common_999));
                    } else if (errorCode >= 500 && errorCode <= 505) {
                        view.loginError(view.getResString(R.string.msg_common_999));
                    } else {
                        view.loginError(view.getResString(R.string.msg_net_error));
                    }
                } else {
                    BuddyLogsUtils.e(e);
                    view.loginError(view.getResString(R.string.msg_common_error));
                }
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribe(observer);

    }


    @Override
    public void sendTokenToServer(String deviceToken) {
        // RegisterPushToken is built from CommonElements and supplies the api name used as the
        // request key.
        RegisterPushToken registerRequest = new RegisterPushToken(commonElements);
        registerRequest.setDeviceToken(deviceToken);
        // Any earlier request under the same api name is cancelled first and the new one is
        // registered with addRequest afterwards, so a repeated call replaces the earlier tracked
        // request.
        cancel(registerRequest.getApiName());
        WsdlCallbackWrapper request = RequestManager.getInstance()
                .getJsonCtmService().sendTokenToServer(registerRequest)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse apply(BaseResponse response) throws Exception {
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                    @Override
                    protected void onSuccess(@NonNull BaseResponse response) {
                        // Only onSuccess is overridden here, and it hands the response to the view
                        // as-is.
                        LoginPresenter.this.view.showTokenResult(response);
                    }
                });
        addRequest(registerRequest.getApiName(), request);
    }

    /**
     * Only the exact string "1" counts as VIP; "0", any other text or a null field (whose
     * NullPointerException is caught) gives false.
     */
    private boolean isVIP(SMSActivationCodeResponse generalResponse) {
        try {
            return generalResponse.getIsVIP().equals("1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same rule as isVIP, applied to the IsSubsOfCTM field.
     */
    private boolean isSubsOfCTM(SMSActivationCodeResponse generalResponse) {
        try {
            return generalResponse.getIsSubsOfCTM().equals("1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
