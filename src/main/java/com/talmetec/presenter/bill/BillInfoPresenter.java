/*
 * Loads terms-and-conditions content for a given id and the card account used for automatic
 * payment of a mobile number, and hands each result to the view. Both requests start on the io
 * scheduler and come back on the Android main thread. getBillInfo checks the response status
 * inside map and turns a failed status into a RequestErrorException, so failures reach onError
 * instead of onNext. Each disposable is registered with addRequest under a string key.
 * getAutoPaymentState cancels its key before a new call; getBillInfo does not.
 */
package com.talmetec.presenter.bill;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.R;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.common.utils.logs.BuddyLogsUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import retrofit2.HttpException;

public class BillInfoPresenter extends CommonPresenter implements BillInfoContract.Presenter {


    /**
     * The view and commonElements fields used throughout this class are the ones stored by
     * CommonPresenter from these arguments.
     */
    public BillInfoPresenter(BaseView view, CommonElements commonElements) {
        super(view, commonElements);
    }

    @Override
    public void start() {

    }

    @Override
    public void getBillInfo(String termsId) {
        // The map is sent as a flat parameter set: device and app identity from commonElements,
        // then fixed keys that name the server operation.
        final HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("appName", commonElements.getAppName());
        commonParams.put("appVersion", commonElements.getAppVersion());
        commonParams.put("deviceType", commonElements.getDeviceType());
        commonParams.put("osVersion", commonElements.getOsVersion());
        commonParams.put("guid", commonElements.getGuid());
        commonParams.put("deviceId", commonElements.getDeviceId());
        commonParams.put("lang", commonElements.getLang());
        commonParams.put("osTypeId", commonElements.getOsTypeId());
        commonParams.put("apiVersion", "1.8.0");
        commonParams.put("moduleName", "getTermAndCondition");
        commonParams.put("methodName", "getTermAndCondition");
        commonParams.put("apiName", "getTermAndCondition");
        // termsId goes to the server as infoType. A null id is stored as a null value, which
        // HashMap permits.
        commonParams.put("infoType", termsId);

        // Unlike getAutoPaymentState, this method does not call cancel first, so an earlier
        // getBillInfo request is not cancelled before this one starts.
        RequestManager.getInstance().getJsonCtmService().getNewTermAndCondition(commonParams)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetNewTermAndConditionResponse, GetNewTermAndConditionResponse>() {
                    @Override
                    public GetNewTermAndConditionResponse apply(GetNewTermAndConditionResponse jsonResponse) throws Exception {
                        // The check runs on the io thread. A successful status returns the
                        // response unchanged. Any other status throws, which skips onNext and goes
                        // to onError with the message chosen here.
                        String status = jsonResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            // For code 996 the server's own message is shown, falling back to the
                            // msg_common_999 text when it is empty. Every other failure code uses
                            // the string resource that WsdlReturnCode maps the status to.
                            if(WsdlReturnCode.getCode(status) == 996){
                                String errorMessage = jsonResponse.getMessage();
                                if(TextUtils.isEmpty(errorMessage)){
                                    errorMessage = view.getResString(R.string.msg_common_999);
                                }
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), errorMessage);
                            }else {
                                throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                            }
                        }
                        return jsonResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetNewTermAndConditionResponse>() {
                    // The Disposable is registered with addRequest so the request can be cancelled
                    // by key.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRequest("getBillInfo", d);
                    }

                    @Override
                    public void onNext(GetNewTermAndConditionResponse getTermAndConditionResponse) {
                        // The view is held as BaseView, so the result is delivered only when it
                        // implements BillInfoContract.View; any other view silently ignores it.
                        if(view instanceof BillInfoContract.View){
                            ((BillInfoContract.View) view).showBillInfo(getTermAndConditionResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every branch reports through onBillError, so the view shows one error
                        // surface. Only the message text differs, and it depends on the kind of
                        // exception.
                        if(view instanceof BillInfoContract.View){
                            final BillInfoContract.View billInfoView = ((BillInfoContract.View) view);
                            if(e instanceof RequestErrorException){
                                // RequestErrorException messages were already resolved to display
                                // text in map above, so they are passed through unchanged.
                                String message = e.getMessage();
                                billInfoView.onBillError(message);
                            }else{
                                if (e instanceof UnknownHostException) {
                                    billInfoView.onBillError(billInfoView.getResString(R.string.msg_net_error));
                                } else if (e instanceof SocketTimeoutException) {
                                    billInfoView.onBillError(billInfoView.getResString(R.string.msg_net_error));
                                } else if (e instanceof ConnectException) {
                                    billInfoView.onBillError(billInfoView.getResString(R.string.msg_net_error));
                                } else if (e instanceof HttpException) {
                                    // HTTP codes are grouped by range. For example, 404 or 503
                                    // shows msg_common_999, while 418 or 302 falls to
                                    // msg_net_error.
                                    int httpErrorCode = ((HttpException) e).code();
                                    if (httpErrorCode >= 400 && httpErrorCode <= 417) {
                                        billInfoView.onBillError(billInfoView.getResString(R.string.msg_common_999));
                                    } else if (httpErrorCode >= 500 && httpErrorCode <= 505) {
                                        billInfoView.onBillError(billInfoView.getResString(R.string.msg_common_999));
                                    } else {
                                        billInfoView.onBillError(billInfoView.getResString(R.string.msg_net_error));
                                    }
                                } else {
                                    // Any other throwable, including one raised by the response
                                    // parsing itself, gets the generic msg_common_error text.
                                    billInfoView.onBillError(billInfoView.getResString(R.string.msg_common_error));
                                }
                            }

                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAutoPaymentState(String mobile) {
        // Cancelling first drops a still-pending lookup, so only the newest number's result
        // reaches the view.
        cancel("getAutoPaymentState");
        try {
            // Only the part before the first hyphen is sent; for example "12345678-01" becomes
            // "12345678". A null mobile throws inside the try, is logged, and the request still
            // goes out with null.
            if(mobile.contains("-")){
                mobile = mobile.split("-")[0];
            }
        }catch (Exception e){
            BuddyLogsUtils.e(e);
        }

        // subscribeWith returns the wrapper itself, which is the Disposable stored under the key
        // below. No status check is done here; the wrapper receives the view and decides when
        // onSuccess is called.
        WsdlCallbackWrapper<BasePortalResponse<JSONObject>> autoPaymentWrapper =
                RequestManager.getInstance()
                        .getJsonCtmService()
                        .getAutoPaymentState(mobile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new WsdlCallbackWrapper<BasePortalResponse<JSONObject>>(view) {
                            @Override
                            protected void onSuccess(BasePortalResponse<JSONObject> data) {
                                // The card account is read as the "cardAccount" string from the
                                // response's data object and shown only if the view implements
                                // BillInfoContract.View.
                                if(view instanceof BillInfoContract.View){
                                    ((BillInfoContract.View)view).showAutoPayment(data.getData().getString("cardAccount"));
                                }

                            }
                        });

        addRequest("getAutoPaymentState", autoPaymentWrapper);
    }

}
