/*
 * Requests ICBC payment token data for the current member and passes it to the view as a JSON
 * string, and separately reports a completed e-card payment. getICBCToken reads a raw JSON reply,
 * checks its status, and parses a nested respData string into ICBCTokenResponse. On the main
 * thread it copies those fields, together with the caller's locale, into a PayhubResponse.
 * commonElements and the member id both come from Utils.getApp cast to CTMApplication, so that
 * object has to be a CTMApplication.
 */
package com.talmetec.presenter.pay;

import com.blankj.utilcode.util.Utils;
import com.talmetec.contract.BaseView;
import com.talmetec.contract.pay.ICBCContract;
import com.talmetec.model.json.AddEcardPaymentReqBean;
import com.talmetec.model.json.ICBCReq;
import com.talmetec.model.json.ICBCTokenResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ICBCPresenter extends CommonPresenter implements ICBCContract.Presenter {

    public ICBCPresenter(BaseView callBackView) {
        // The common request fields are taken from the application object rather than passed in,
        // so only a view is needed to build this presenter.
        super(callBackView, ((CTMApplication) Utils.getApp()).getCommonElements());
    }

    /**
     * Reports servNum with a fixed "Completed" transaction status. The call is not passed to
     * cancel or addRequest, and no view callback is attached. A status that isSuccess rejects is
     * turned into a RequestErrorException carrying the server's message.
     */
    public void addEcardPaymentReq(String servNum) {
        AddEcardPaymentReqBean addEcardPaymentReqBean = new AddEcardPaymentReqBean(commonElements);
        addEcardPaymentReqBean.setServiceNum(servNum);
        addEcardPaymentReqBean.setTxnStatus("Completed");
        RequestManager.getInstance()
                .getJsonCtmService()
                .addEcardPaymentReq(addEcardPaymentReqBean)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                        return baseResponse;
                    } else {
                        int code = WsdlReturnCode.getCode(baseResponse.getStatus());
                        String errorMsg = baseResponse.getMessage();
                        throw new RequestErrorException(code, errorMsg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void getICBCToken(String deLocale, String serviceNo) {
        ICBCReq bean = new ICBCReq(commonElements);
        bean.setMemberId(((CTMApplication) Utils.getApp()).getMemberId());
        // When StringUtils.isEmpty reports serviceNo empty, servNum is left unset on the request.
        if (!StringUtils.isEmpty(serviceNo)) {
            bean.setServNum(serviceNo);
        }
        cancel("getICBCToken");
        WsdlCallbackWrapper wrapper = RequestManager
                .getInstance()
                .getJsonCtmService()
                .getICBCTokenSOA(bean)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // The reply is read field by field as a JSON object: status, and on failure
                    // message, come straight from it, so the error text is the server's message
                    // rather than a resource string.
                    String statusCode = response.get("status").getAsString();
                    if (!WsdlReturnCode.isSuccess(statusCode)) {
                        String message = response.get("message").getAsString();
                        int code = WsdlReturnCode.getCode(statusCode);
                        throw new RequestErrorException(code, message);
                    }

                    // respData holds JSON as a string, so it is read with getAsString and then
                    // parsed a second time by Gson into ICBCTokenResponse. That parsed object, not
                    // the raw reply, is what reaches onSuccess.
                    String respData = response.get("respData").getAsString();

                    return new Gson().fromJson(respData, ICBCTokenResponse.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<ICBCTokenResponse>(view) {
                    @Override
                    protected void onSuccess(ICBCTokenResponse getCallBackResponse) {
                        // Copies the open URL, area code, app id, app customer id, merchant id and
                        // token from the token reply. It also adds deLocale, which the callback
                        // captures from the method argument.
                        PayhubResponse payhubResponse = new PayhubResponse();
                        payhubResponse.setOpenUrl(getCallBackResponse.getOpenUrl());
                        payhubResponse.setAreaCode(getCallBackResponse.getAreaCode());
                        payhubResponse.setDse_locale(deLocale);
                        payhubResponse.setAppID(getCallBackResponse.getAppId());
                        payhubResponse.setAppCustID(getCallBackResponse.getAppCustId());
                        payhubResponse.setMerID(getCallBackResponse.getMerId());
                        payhubResponse.setToken(getCallBackResponse.getToken());
                        // The view is called only if it implements ICBCContract.View; otherwise
                        // the token is dropped without a callback.
                        if (view instanceof ICBCContract.View) {
                            ((ICBCContract.View) view).showPayHubToken(new Gson().toJson(payhubResponse));
                        }
                    }
                });
        addRequest("getICBCToken", wrapper);
    }

    @Override
    public void start() {
    }

}
