/*
 * Runs the bill-payment flow. getMacau builds a doPaymentRequest parameter map from a PayBean and
 * the shared CommonElements, posts it on an IO thread, and on the main thread passes the returned
 * htmlData to a view method chosen by the pay method string. The order id from that response is
 * kept in orderID. paymentResponseForApp later sends that id back to the server and clears it on
 * success, so it only sends something after a getMacau call has stored a non-empty id.
 * getPaymentMethod fetches the pay type list for the view. payRequest builds the same payment
 * request as a GET URL instead of posting it.
 */
package com.talmetec.presenter.bill;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.bill.PayContract;
import com.talmetec.model.bill.PayBean;
import com.talmetec.common.model.pay.EpayResponse;
import com.talmetec.model.json.GetPaymentMethodResponse;
import com.talmetec.common.model.pay.WechatPayResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.DoPaymentResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Extends CommonPresenter, whose commonElements, view, cancel and addRequest members are used
 * below. mView is the PayContract.View that is also handed to the superclass constructor, kept
 * with this type so the pay-specific view callbacks can be called.
 */
public class PayPresenter extends CommonPresenter implements PayContract.Presenter {
    private PayContract.View mView;
    /**
     * 支付请求返回的订单号
     */
    private String orderID;

    public PayPresenter(PayContract.View payView, CommonElements commonElements) {
        super(payView, commonElements);
        mView = payView;
    }

    /**
     * The type argument is sent as payMethod and also picks the branch that handles the result, so
     * the server value and the view call always match. activeServNo is optional. The returned
     * disposable is not kept, so nothing here can cancel this request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getMacau(PayBean paymentPayBean, String type, String activeServNo) {
        Log.e("网络请求的log",paymentPayBean.toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("apiName", "doPaymentRequest");
        params.put("appVersion", commonElements.getAppVersion());
        params.put("apiVersion", "1.1.0");
        params.put("osVersion", commonElements.getOsVersion());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("deviceType", commonElements.getDeviceType());
        // guid is sent only when it is non-empty. An empty guid leaves the key out entirely.
        if (!StringUtils.isEmpty(commonElements.getGuid())) {
            params.put("guid", commonElements.getGuid());
        }
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("acctNo",paymentPayBean.getAcctNo());
        // Only a null date is left out. An empty string is still sent as an empty value.
        if (paymentPayBean.getBillIssueDate() != null) {
            params.put("billIssueDate", paymentPayBean.getBillIssueDate());
        }
        if (paymentPayBean.getBillDueDate() != null) {
            params.put("billDueDate", paymentPayBean.getBillDueDate());
        }
        // servNumber is left out when it is null or an empty string.
        if (paymentPayBean.getServNumber() != null && !TextUtils.isEmpty(paymentPayBean.getServNumber())) {
            params.put("servNumber", paymentPayBean.getServNumber());
        }
        if (!TextUtils.isEmpty(paymentPayBean.getAmtId())) {
            params.put("amtId", paymentPayBean.getAmtId());
        }
        // These three keys and payMethod are always put, even when the value is null, since
        // HashMap accepts null values.
        params.put("transAmt", paymentPayBean.getTransAmt());
        params.put("servType", paymentPayBean.getServType());
        params.put("payMethod", type);
        params.put("payType", paymentPayBean.getPayType());
        if (!StringUtils.isEmpty(activeServNo)) {
            params.put("activeServNo", activeServNo);
        }
        if(paymentPayBean.getContactNo() != null){
            params.put("contactNo", paymentPayBean.getContactNo());
        }
        Log.e("网络请求的log",paymentPayBean.toString());

        // subscribeOn(Schedulers.io()) runs both the network call and the map step off the main
        // thread. That is why the map step has to post its view calls to the main thread itself.
        RequestManager.getInstance().getJsonCtmService().getMacauRequestByPost(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<DoPaymentResponse, DoPaymentResponse>() {
                    @Override
                    public DoPaymentResponse apply(DoPaymentResponse getMacauResponse) throws Exception {
                        // Statuses are compared after trim, so " 980" still matches. 980 shows
                        // pay_bill_msg_pay_pending, while 998 and 981 both show
                        // pay_bill_msg_pay_fail_1. Each message is posted straight to the main
                        // thread, and then a bare RuntimeException stops the chain, so the success
                        // consumer never runs and the error consumer's onError also fires. Any
                        // other non-success status becomes a RequestErrorException carrying the
                        // server's own message.
                        if ("980".equals(getMacauResponse.getStatus().trim())) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> mView.onSearchError(mView.getResString(R.string.pay_bill_msg_pay_pending)));
                            throw new RuntimeException();
                        } else if ("998".equals(getMacauResponse.getStatus().trim())) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> mView.onSearchError(mView.getResString(R.string.pay_bill_msg_pay_fail_1)));
                            throw new RuntimeException();
                        } else if ("981".equals(getMacauResponse.getStatus().trim())) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> mView.onSearchError(mView.getResString(R.string.pay_bill_msg_pay_fail_1)));
                            throw new RuntimeException();
                        } else if (!WsdlReturnCode.isSuccess(getMacauResponse.getStatus())) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(getMacauResponse.getStatus()), getMacauResponse.getMessage());
                        }
                        return getMacauResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMacauResponse -> {
                    // EPAY leaves orderID untouched here because its branch below sets it from
                    // orderNum. The five listed types take getOrderId(). Any other type, such as
                    // "XYZ", clears orderID to "", which makes a later paymentResponseForApp call
                    // do nothing.
                    switch (type) {
                        case "EPAY":
                            break;
                        case "MALIPAY":
                        case "MPA":
                        case "APA":
                        case "WPA":
                        case "BCPAY":
                            orderID = getMacauResponse.getOrderId();
                            break;
                        default:
                            orderID = "";
                            break;
                    }

                    // htmlData is the method-specific payload. It is passed on unchanged for MPA,
                    // APA and MALIPAY, and it is checked or parsed for WPA, EPAY and BCPAY.
                    String value = getMacauResponse.getHtmlData();
                    LogUtils.i("MacauPay response", value == null ? "null" : value);
                    if ("MPA".equals(type)) {
                        mView.showMacauPay(value);
                    } else if ("APA".equals(type)) {
                        mView.showAliPayWeb(value);
                    } else if ("WPA".equals(type)) {
                        // A WPA payload without the substring "sign" is treated as error text and
                        // shown. Otherwise it is parsed as WechatPayResponse JSON.
                        if (!value.contains("sign")) {
                            mView.onSearchError(value);
                        } else {
                            Gson gson = new Gson();
                            PayReq request = new PayReq();
                            WechatPayResponse wechatPayResponse = gson.fromJson(value, WechatPayResponse.class);
                            // A PayReq is filled only when retCode equals "200" and returnObj is
                            // present. In every other case the view receives null.
                            if (wechatPayResponse.getRetCode().equals("200") && wechatPayResponse.getReturnObj() != null) {
                                WechatPayResponse.ReturnObj returnObj = wechatPayResponse.getReturnObj();
                                request.appId = returnObj.getAppid();
                                request.partnerId = returnObj.getPartnerid();
                                request.prepayId = returnObj.getPrepayid();
                                // Set to a fixed constant rather than taken from the server
                                // response, unlike the other PayReq fields.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = returnObj.getNoncestr();
                                request.timeStamp = returnObj.getTimestamp();
                                request.sign = returnObj.getSign();
                                Log.e("网络请求的log",
                                        "appId="+request.appId+",partnerId="+request.partnerId+",prepayId="+request.prepayId
                                        +",packageValue="+request.packageValue+",nonceStr="+request.nonceStr+",timeStamp="+request.timeStamp
                                        +",sign="+request.sign);

                            } else {
                                request = null;
                            }
                            // Called in both cases, so the view must handle a null request as a
                            // failed preparation.
                            mView.showWechatPay(request);
                        }
                    } else if ("EPAY".equalsIgnoreCase(type)) {
                        // An EPAY payload must contain "token", or it is shown as error text.
                        // Otherwise the EpayResponse fields are copied into a PayhubResponse for
                        // the view, and orderID takes orderNum rather than orderId.
                        if (!value.contains("token")) {
                            mView.onSearchError(value);
                        } else {
                            Gson gson = new Gson();
                            EpayResponse epayResponse = gson.fromJson(value, EpayResponse.class);
                            orderID = epayResponse.getOrderNum();
                            PayhubResponse payhubResponse = new PayhubResponse();
                            payhubResponse.setOpenUrl(epayResponse.getOpenUrl());
                            payhubResponse.setAreaCode(epayResponse.getAreaCode());
                            payhubResponse.setDse_locale(epayResponse.getDseLocale());
                            payhubResponse.setAppID(epayResponse.getAppId());
                            payhubResponse.setAppCustID(epayResponse.getAppCustId());
                            payhubResponse.setMerID(epayResponse.getMerId());
                            payhubResponse.setToken(epayResponse.getToken());
                            payhubResponse.setMerAcct(epayResponse.getMerAcct());
                            payhubResponse.setMerCert(epayResponse.getMerCert());
                            payhubResponse.setAmount(epayResponse.getAmount());
                            payhubResponse.setCurType(epayResponse.getCurType());
                            // Only the language code "C" gives the Chinese goods name. Every other
                            // language gets the English one.
                            payhubResponse.setGoodsName(commonElements.getLang().equals("C") ? "賬單繳費/預付卡增值" : "Bill Payment / Prepaid Card Reload");
                            payhubResponse.setMerID(epayResponse.getMerId());
                            payhubResponse.setMerSignMsg(epayResponse.getMerSignMsg());
                            payhubResponse.setMerURL(epayResponse.getMerUrl());
                            // notifyMode is a fixed "1" and does not come from the response.
                            payhubResponse.setNotifyMode("1");
                            payhubResponse.setOpenUrl(epayResponse.getOpenUrl());
                            payhubResponse.setOrderDate(epayResponse.getOrderDate());
                            payhubResponse.setOrderId(epayResponse.getOrderId());
                            // Both spellings of the order id setter receive the same value from
                            // getOrderId().
                            payhubResponse.setOrderid(epayResponse.getOrderId());
                            payhubResponse.setTmerID(epayResponse.getTmerId());

                            mView.showEpay(payhubResponse);
                        }

                    } else if ("BCPAY".equalsIgnoreCase(type)) {
                        // A BCPAY payload counts as usable only when it starts with "01" or "00".
                        // For example, "00abc" goes to showBCpay, while "99abc" is shown as error
                        // text.
                        if (value.startsWith("01") || value.startsWith("00")) {
                            mView.showBCpay(value);
                        } else {
                            mView.onSearchError(value);
                        }

                    } else if ("MALIPAY".equalsIgnoreCase(type)) {
                        // If type matches none of these branches, no view method runs; only
                        // orderID was reset above.
                        mView.showAliPay(value);
                    }
                }, throwable -> {
                    // Receives every failure, including the exceptions thrown in the map step. For
                    // statuses 980, 998 and 981 the view therefore gets onSearchError and then
                    // onError as well.
                    mView.onError();
                });
    }

    /**
     * Uses apiVersion 1.8.0, unlike the 1.1.0 sent by getMacau. The result goes through
     * WsdlCallbackWrapper rather than a plain consumer.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPaymentMethod() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiName", "getPaymentMethod");
        params.put("apiVersion", "1.8.0");

        RequestManager.getInstance().getJsonCtmService().getPaymentMethod(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetPaymentMethodResponse, GetPaymentMethodResponse>() {
                    @Override
                    public GetPaymentMethodResponse apply(GetPaymentMethodResponse response) throws Exception {
                        // The error message comes from a string resource looked up by status, not
                        // from the server's message text as in getMacau.
                        if (!WsdlReturnCode.isSuccess(response.getStatus())) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getStatus()),
                                    view.getResString(WsdlReturnCode.resultMessageResId(response.getStatus())));
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetPaymentMethodResponse>(mView) {
                    @Override
                    protected void onSuccess(GetPaymentMethodResponse response) {
                        mView.showPaymentMethod(response.getPaytypeList());
                    }
                });
    }

    /**
     * Does nothing unless getMacau has stored a non-empty orderID. Unlike getMacau, guid is always
     * put here, even when it is empty.
     */
    @Override
    public void paymentResponseForApp() {
        if (!StringUtils.isEmpty(orderID)) {
            HashMap param = new HashMap<>();
            param.put("apiName", "paymentResponseForApp");
            param.put("moduleName", "paymentResponseForApp");
            param.put("appName", commonElements.getAppName());
            param.put("appVersion", commonElements.getAppVersion());
            param.put("deviceType", commonElements.getDeviceType());
            param.put("osVersion",commonElements.getOsVersion());
            param.put("guid", commonElements.getGuid());
            param.put("deviceId", commonElements.getDeviceId());
            param.put("lang", commonElements.getLang());
            param.put("osTypeId", commonElements.getOsTypeId());
            param.put("apiVersion", "1.8.0");
            param.put("payType", "B");
            param.put("orderId", orderID);

            // cancel is called with the same key that addRequest then uses to register this
            // subscription.
            cancel("paymentResponseForApp");
            addRequest("paymentResponseForApp", (WsdlCallbackWrapper) RequestManager.getInstance().getJsonCtmService()
                    .paymentResponseForApp(param)
                    .subscribeOn(Schedulers.io())
                    .map(response -> response)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<BaseResponse>(view) {
                        @Override
                        protected void onSuccess(BaseResponse response) {
                            // Clearing the id means a repeated call after a success sends nothing,
                            // until getMacau stores a new id.
                            orderID = "";
                        }
                    }));
        }
    }

    @Override
    public void start() {

    }

    /**
     * Builds the payment request as a query string on the pay base URL. Unlike getMacau, it uses
     * apiVersion 1.0.0, a fixed appName, and always includes both dates, so a null date becomes
     * the text "null". When contactNo is null the URL ends with a trailing "&".
     */
    public String payRequest(PayBean paymentPayBean, String type) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(RequestManager.base.getPayBaseUrl());
        stringBuffer.append("CTMPay?appName=CTM Buddy&");
        stringBuffer.append("apiName=doPaymentRequest&");
        stringBuffer.append("appVersion=" + commonElements.getAppVersion() + "&");
        stringBuffer.append("apiVersion=1.0.0&");
        stringBuffer.append("osVersion=" + commonElements.getOsVersion() + "&");
        stringBuffer.append("osTypeId=" + commonElements.getOsTypeId() + "&");
        stringBuffer.append("deviceType=" + commonElements.getDeviceType() + "&");
        if (!TextUtils.isEmpty(paymentPayBean.getAmtId())) {
            stringBuffer.append("amtId=" + paymentPayBean.getAmtId() + "&");
        }
        if (!StringUtils.isEmpty(commonElements.getGuid())) {
            stringBuffer.append("guid=" + commonElements.getGuid() + "&");
        }
        stringBuffer.append("deviceId=" + commonElements.getDeviceId() + "&");
        stringBuffer.append("lang=" + commonElements.getLang() + "&");
        stringBuffer.append("acctNo=" + paymentPayBean.getAcctNo() + "&");
        if (!TextUtils.isEmpty(paymentPayBean.getServNumber())) {
            stringBuffer.append("servNumber=" + paymentPayBean.getServNumber() + "&");
        }
        stringBuffer.append("billIssueDate=" + paymentPayBean.getBillIssueDate() + "&");
        stringBuffer.append("billDueDate=" + paymentPayBean.getBillDueDate() + "&");
        stringBuffer.append("transAmt=" + paymentPayBean.getTransAmt() + "&");
        stringBuffer.append("servType=" + paymentPayBean.getServType() + "&");
        stringBuffer.append("payMethod=" + type + "&");
        stringBuffer.append("payType=" + paymentPayBean.getPayType() + "&");
        if(paymentPayBean.getContactNo() != null){
            stringBuffer.append("contactNo=" + paymentPayBean.getContactNo());
        }

        String url = stringBuffer.toString();
        LogUtils.d(url);
        return url;
    }
}
