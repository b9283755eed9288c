/*
 * Drives the payment screens for eSIM and Wi-Fi day-pass applications. It loads the list of
 * payment channels the server offers, starts a payment on the chosen channel, and then queries the
 * payment result after a short delay. Each network call runs through RxJava: the request goes out
 * on the io scheduler, a map step turns non-success codes into RequestErrorException, and a
 * WsdlCallbackWrapper hands good results to the view. Each call is tagged with its method name,
 * and cancel is called with that tag just before addRequest registers the new subscription. On a
 * started payment, the raw htmlData payload is parsed according to the channel string and passed
 * to the matching view method.
 */
package com.talmetec.presenter.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.C;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.pay.EpayResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.RequestErrorException;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.contract.bill.EsimPayContract;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.model.json.EsimPayResponse;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.common.model.pay.WechatPayResponse;
import com.talmetec.model.pay.PayChannel;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter side of EsimPayContract on top of CommonPresenter, which receives the
 * same view and common elements.
 */
public class ProtalPayPresenter extends CommonPresenter implements EsimPayContract.Presenter {

    /**
     * Typed as EsimPayContract.View so the payment-specific show methods can be called; the same
     * instance is also passed to the superclass and to each WsdlCallbackWrapper.
     */
    private EsimPayContract.View mView;

    /**
     * commonElements, used later for the device id, is passed to the superclass and read from
     * there.
     */
    public ProtalPayPresenter(EsimPayContract.View view, CommonElements commonElements) {
        super(view, commonElements);
        this.mView = view;
    }


    /**
     * Nothing is loaded on start; the screen calls getPaymentMethod and the pay methods itself.
     */
    @Override
    public void start() {

    }

    /**
     * Sends the pay request for an eSIM application and turns the server's reply into a
     * channel-specific view call. payChannel is captured by the success callback, so the parsing
     * branch is chosen by the caller's channel, not by anything in the response.
     */
    @Override
    public void startEsimPay(String applyNumber, String payChannel, String terminalType) {
        // Request body fields: applyChannel is fixed, applyNumber, payChannel and terminalType
        // come from the caller, and the rest come from device and stored user state.
        HashMap<String, Object> map = new HashMap<>();
        map.put("applyChannel", "BUDDY");
        map.put("applyNumber", applyNumber);
        map.put("payChannel", payChannel);
        map.put("terminalType", terminalType);
        map.put("appCustId", commonElements.getDeviceId());
        // The phone number is read from shared preferences at call time, so it reflects whichever
        // mobile is current when the payment starts.
        map.put("phoneNo", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        // Return scheme handed to the server; startWifiPay sends a different one, which is one of
        // the few differences between the two flows.
        map.put("schema", "ctmbuddy://BuddyEsimServiceResult");

        // Cancels any earlier subscription under the same tag before a new one is added, so two
        // quick taps do not both reach the view.
        cancel("startEsimPay");
        addRequest("startEsimPay", RequestManager.getInstance().getJsonCtmService()
                .esimPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<EsimPayResponse, EsimPayResponse>() {
                    @Override
                    public EsimPayResponse apply(EsimPayResponse response) throws Exception {
                        // Runs on the main thread because it follows observeOn. Any code other
                        // than 10000000 throws, which ends the stream with an error, so onSuccess
                        // only ever sees a response that passed this check.
                        if (!response.getCode().equals("10000000")) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getCode()), response.getMessage());
                        }
                        return response;
                    }
                })
                .subscribeWith(new WsdlCallbackWrapper<EsimPayResponse>(mView) {
                    @Override
                    protected void onSuccess(EsimPayResponse response) {

                        // Logs the channel at error level so the chosen branch shows up in the
                        // log.
                        LogUtil.e(payChannel);
                        // Each supported channel string selects how htmlData is read: some are
                        // passed to the view as raw text, others are parsed as JSON first. A
                        // channel that matches none of the branches reaches no view method at all.
                        if (payChannel.equals("ICBC_EPAY")) {
                            // A reply without the substring token is not parsed; the server
                            // message is shown as an error instead.
                            if (!response.getHtmlData().contains("token")) {//判断是否获得的是json数据否则无法显示
                                mView.onSearchError(response.getMessage());
                                return;
                            }
                            // Parses the payload with Gson and copies its fields one by one into
                            // the PayhubResponse shape that showEpayResult takes.
                            EpayResponse epayResponse = new Gson().fromJson(response.getHtmlData(), EpayResponse.class);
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
                            payhubResponse.setGoodsName(epayResponse.getGoodsName());
                            payhubResponse.setMerID(epayResponse.getMerId());
                            payhubResponse.setMerSignMsg(epayResponse.getMerSignMsg());
                            payhubResponse.setMerURL(epayResponse.getMerUrl());
                            // notifyMode is not taken from the reply; it is always set to 1.
                            payhubResponse.setNotifyMode("1");
                            payhubResponse.setOpenUrl(epayResponse.getOpenUrl());
                            payhubResponse.setOrderDate(epayResponse.getOrderDate());
                            payhubResponse.setOrderid(epayResponse.getOrderId());
                            payhubResponse.setTmerID(epayResponse.getTmerId());
                            payhubResponse.setPayValidity(epayResponse.getPayValidity());

                            mView.showEpayResult(payhubResponse);
                        } else if (payChannel.equals("UNIONPAY")) {

                            // Raw htmlData goes straight to the view, which presumably loads it in
                            // a web page.
                            mView.showUnionPayWeb(response.getHtmlData());

                        } else if (payChannel.equals("UNIONAPP")) {
                            // Only payloads beginning with 00 or 01 reach showUnionPayApp; for
                            // example a payload starting with 99 makes the view show the response
                            // message as an error.
                            if (response.getHtmlData().startsWith("01") || response.getHtmlData().startsWith("00")) {//check服务器get到可用的握手code
                                mView.showUnionPayApp(response.getHtmlData());
                            } else {
                                mView.onSearchError(response.getMessage());
                                return;
                            }
                        } else if (payChannel.equals("ALROVEL_APP_MPAY")) {
                            mView.showMPay(response.getHtmlData());
                        } else if (payChannel.equals("ALIPAY")) {
                            mView.showMacaoAliPay(response.getHtmlData());
                        } else if (payChannel.equals("ICBC_ONLINE_POS_ORDER_PAY") || payChannel.equals("BOCM_2_MPGS_CASHIER_PAY")) {
                            mView.showVisaPay(response.getHtmlData());
                        } else if (payChannel.equals("ICBC_WECHAT_APP_PAY")) {
                            // Builds a WeChat SDK PayReq from the JSON payload.
                            Gson gson = new Gson();
                            PayReq request = new PayReq();
                            WechatPayResponse wechatpayResponse = gson.fromJson(response.getHtmlData(), WechatPayResponse.class);
                            // Fields are filled only when retCode is 200 and returnObj is present.
                            if (wechatpayResponse.getRetCode().equals("200") && wechatpayResponse.getReturnObj() != null) {
                                WechatPayResponse.ReturnObj obj = wechatpayResponse.getReturnObj();
                                request.appId = obj.getAppid();
                                request.partnerId = obj.getPartnerid();
                                request.prepayId = obj.getPrepayid();
                                // packageValue is the fixed value the WeChat app-pay request
                                // expects rather than a value from the server.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = obj.getNoncestr();
                                request.timeStamp = obj.getTimestamp();
                                request.sign = obj.getSign();

                            } else {
                                // On any other retCode the view gets null, so showWechatPay has to
                                // handle a null request.
                                request = null;
                            }
                            mView.showWechatPay(request);

                        } else if (payChannel.equals("ALROVEL_APP_ALIPAY")) {

                            mView.showAliPay(response.getHtmlData());
                        } else if (payChannel.equals("BOCM_1_BOCPAY_APP_PAY")) {

                            // The whole payload is parsed with Gson into BocPayResponse and passed
                            // on without further checks.
                            BocPayResponse bocPayResponse = new Gson().fromJson(response.getHtmlData(), BocPayResponse.class);
                            mView.showBocPay(bocPayResponse);
                        } else if (payChannel.equals("TFB_1_TFP_APP_PAY")) {

                            // Parsed with fastjson instead of Gson; only sign and prepayId are
                            // read, and a missing key gives null for that value.
                            JSONObject jsonObject = JSONObject.parseObject(response.getHtmlData());
                            String sign = jsonObject.getString("sign");
                            String prepayId = jsonObject.getString("prepayId");
                            mView.showTFBPay(prepayId, sign);
                        }
                    }
                }));
    }

    /**
     * Same flow as startEsimPay but calls the wifiPay endpoint with a Wi-Fi day-pass return
     * scheme, and one extra result code gets a local message.
     */
    @Override
    public void startWifiPay(String applyNumber, String payChannel, String terminalType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("applyChannel", "BUDDY");
        map.put("applyNumber", applyNumber);
        map.put("payChannel", payChannel);
        map.put("terminalType", terminalType);
        map.put("appCustId", commonElements.getDeviceId());
        map.put("phoneNo", SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        // Return scheme for the Wi-Fi day-pass result, which is different from the eSIM one.
        map.put("schema", "ctmbuddy://BuddyWifiDaypassResult");

        cancel("startWifiPay");
        addRequest("startWifiPay", RequestManager.getInstance().getJsonCtmService()
                .wifiPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<EsimPayResponse, EsimPayResponse>() {
                    @Override
                    public EsimPayResponse apply(EsimPayResponse response) throws Exception {
                        // Checked before the general success test. 97420012 gets the localized
                        // msg_wifi_day_pass_timeout text instead of the server message. If the two
                        // checks were swapped, this code would show the server message.
                        if (response.getCode().equals("97420012")) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getCode())
                                    , CTMApplication.getAppContext().getString(R.string.msg_wifi_day_pass_timeout));
                        }
                        // Every other code except 10000000 fails with the server's own message.
                        if (!response.getCode().equals("10000000")) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(response.getCode())
                                    , response.getMessage());
                        }
                        return response;
                    }
                })
                .subscribeWith(new WsdlCallbackWrapper<EsimPayResponse>(mView) {
                    @Override
                    protected void onSuccess(EsimPayResponse response) {

                        LogUtil.e(payChannel);
                        // Parsing is identical to the eSIM flow, branch for branch, so a change to
                        // a channel's payload format must be made in both methods.
                        if (payChannel.equals("ICBC_EPAY")) {
                            if (!response.getHtmlData().contains("token")) {//判断是否获得的是json数据否则无法显示
                                mView.onSearchError(response.getMessage());
                                return;
                            }
                            EpayResponse epayResponse = new Gson().fromJson(response.getHtmlData(), EpayResponse.class);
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
                            payhubResponse.setGoodsName(epayResponse.getGoodsName());
                            payhubResponse.setMerID(epayResponse.getMerId());
                            payhubResponse.setMerSignMsg(epayResponse.getMerSignMsg());
                            payhubResponse.setMerURL(epayResponse.getMerUrl());
                            payhubResponse.setNotifyMode("1");
                            payhubResponse.setOpenUrl(epayResponse.getOpenUrl());
                            payhubResponse.setOrderDate(epayResponse.getOrderDate());
                            payhubResponse.setOrderid(epayResponse.getOrderId());
                            payhubResponse.setTmerID(epayResponse.getTmerId());
                            payhubResponse.setPayValidity(epayResponse.getPayValidity());

                            mView.showEpayResult(payhubResponse);
                        } else if (payChannel.equals("UNIONPAY")) {

                            mView.showUnionPayWeb(response.getHtmlData());

                        } else if (payChannel.equals("UNIONAPP")) {
                            // Same 00/01 prefix rule as the eSIM flow.
                            if (response.getHtmlData().startsWith("01") || response.getHtmlData().startsWith("00")) {//check服务器get到可用的握手code
                                mView.showUnionPayApp(response.getHtmlData());
                            } else {
                                mView.onSearchError(response.getMessage());
                                return;
                            }
                        } else if (payChannel.equals("ALROVEL_APP_MPAY")) {
                            mView.showMPay(response.getHtmlData());
                        } else if (payChannel.equals("ALIPAY")) {
                            mView.showMacaoAliPay(response.getHtmlData());
                        } else if (payChannel.equals("ICBC_ONLINE_POS_ORDER_PAY") || payChannel.equals("BOCM_2_MPGS_CASHIER_PAY")) {
                            mView.showVisaPay(response.getHtmlData());
                        } else if (payChannel.equals("ICBC_WECHAT_APP_PAY")) {
                            Gson gson = new Gson();
                            PayReq request = new PayReq();
                            WechatPayResponse wechatpayResponse = gson.fromJson(response.getHtmlData(), WechatPayResponse.class);
                            // A null PayReq is sent to the view when retCode is not 200 or
                            // returnObj is absent.
                            if (wechatpayResponse.getRetCode().equals("200") && wechatpayResponse.getReturnObj() != null) {
                                WechatPayResponse.ReturnObj obj = wechatpayResponse.getReturnObj();
                                request.appId = obj.getAppid();
                                request.partnerId = obj.getPartnerid();
                                request.prepayId = obj.getPrepayid();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = obj.getNoncestr();
                                request.timeStamp = obj.getTimestamp();
                                request.sign = obj.getSign();

                            } else {
                                request = null;
                            }
                            mView.showWechatPay(request);

                        } else if (payChannel.equals("ALROVEL_APP_ALIPAY")) {

                            mView.showAliPay(response.getHtmlData());
                        } else if (payChannel.equals("BOCM_1_BOCPAY_APP_PAY")) {

                            BocPayResponse bocPayResponse = new Gson().fromJson(response.getHtmlData(), BocPayResponse.class);
                            mView.showBocPay(bocPayResponse);
                        } else if (payChannel.equals("TFB_1_TFP_APP_PAY")) {

                            JSONObject jsonObject = JSONObject.parseObject(response.getHtmlData());
                            String sign = jsonObject.getString("sign");
                            String prepayId = jsonObject.getString("prepayId");
                            mView.showTFBPay(prepayId, sign);
                        }
                    }
                }));
    }

    /**
     * Asks once for the result of a Wi-Fi payment identified by applyNumber and shows its data.
     */
    @Override
    public void getWifiPayResult(String applyNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("applyNumber", applyNumber);

        cancel("getWifiPayResult");
        // Observable.timer emits once after three seconds, and flatMap then sends a single result
        // request. So a call makes exactly one query, delayed three seconds; there is no repeat.
        // Calling again within the delay cancels the pending tag and starts a new three-second
        // wait.
        addRequest("getWifiPayResult", Observable.timer(3, TimeUnit.SECONDS).flatMap(aLong -> RequestManager.getInstance().getJsonCtmService().getWifiPayResult(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // Constant-first equals, so a null code counts as failure instead of throwing
                    // inside the check.
                    if (!"10000000".equals(result.getCode())) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(result.getCode()), result.getMessage());
                    }

                    return result;
                }).subscribeWith(new WsdlCallbackWrapper<EsimPayResult>(mView) {
            @Override
            protected void onSuccess(EsimPayResult result) {
                // Only the data part of the result reaches the view; code and message are not
                // passed on.
                mView.showPayResult(result.getData());
            }
        }));
    }

    //由服务器配置返回数据
    @Override
    public void getPaymentMethod() {
        // Builds the list of payment channels from server configuration, filtered to those this
        // app supports, with titles and coupon text from the local dictionary.
        cancel("getPaymentMethod");
        addRequest("getPaymentMethod", RequestManager.getInstance().getJsonCtmService()
                .getPayChannel()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // checkPortalCode is called before any field is read, so a rejected reply ends
                    // the stream without building a list.
                    PortalReturnCode.checkPortalCode(response);
                    List<PayChannel> payChannels = new ArrayList<>();
                    // Buddy-pay-channel is a comma-separated string, and its order becomes the
                    // order shown. For example, with A,B,C where only A and C are supported, the
                    // list is A then C. A repeated code produces a repeated entry.
                    String channels = response.getData().getString("Buddy-pay-channel");
                    JSONObject icons = response.getData().getJSONObject("Buddy-pay-icon");
                    // The coupon icon map is optional; when it is absent, no channel gets a coupon
                    // icon.
                    JSONObject couponIcons = response.getData().getJSONObject("Buddy-pay-coupon-icon");
                    // Coupon descriptions come from the local language dictionary, not from the
                    // server reply.
                    List<DictionaryBean> couponDescList = BuddyApplication.getInstance().getLanguage().getDictionaryList("Buddy-pay-coupon");
                    for (String channel : channels.split(",")) {
                        // Channels missing from APP_SUPPORT_CHANNEL are skipped, so a channel the
                        // server enables before the app can handle it never appears.
                        if (C.BuddyPayChannel.APP_SUPPORT_CHANNEL.contains(channel)) {
                            PayChannel payChannel = new PayChannel();
                            payChannel.setChannel(channel);
                            payChannel.setIconUrl(icons.getString(channel));
                            if (couponIcons != null) {
                                // Each coupon icon entry is itself a JSON string, parsed again and
                                // read under EN_US or ZH_TW depending on LangUtils.isEn(). A
                                // channel with no entry keeps no coupon icon.
                                JSONObject couponIcon = JSON.parseObject(couponIcons.getString(channel));
                                if (couponIcon != null)
                                    payChannel.setCouponIcon(couponIcon.getString(LangUtils.isEn() ? "EN_US" : "ZH_TW"));
                            }
                            // The first dictionary entry whose code equals the channel wins; with
                            // no match, the coupon description stays unset.
                            for (DictionaryBean annotation : couponDescList) {
                                if (annotation.getCode().equals(channel)) {
                                    payChannel.setCouponDesc(annotation.getName());
                                    break;
                                }
                            }
                            // Title and subtitle are looked up by channel code in two separate
                            // dictionary groups.
                            payChannel.setTitle(BuddyApplication.getInstance().getLanguage().getDictionaryValue("Buddy-pay-title", channel));
                            payChannel.setSubtitle(BuddyApplication.getInstance().getLanguage().getDictionaryValue("Buddy-pay-subtitle", channel));
                            payChannels.add(payChannel);
                        }
                    }
                    return payChannels;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<PayChannel>>(mView) {
                    @Override
                    protected void onSuccess(List<PayChannel> payChannels) {
                        // Runs on the main thread. All parsing above ran on the io thread, because
                        // map comes before observeOn.
                        mView.showPaymentMethod(payChannels);
                    }
                }));


    }

    /**
     * Same delayed single query as getWifiPayResult, against the eSIM result endpoint and with its
     * own cancel tag.
     */
    @Override
    public void getEsimPayResult(String applyNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("applyNumber", applyNumber);

        cancel("getEsimPayResult");
        // The three-second delay happens before the request, and this tag is separate from the
        // Wi-Fi one, so the two result queries do not cancel each other.
        addRequest("getEsimPayResult", Observable.timer(3, TimeUnit.SECONDS).flatMap(aLong -> RequestManager.getInstance().getJsonCtmService().getEsimPayResult(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(result -> {
                    // Only 10000000 is accepted; any other code, including null, fails with the
                    // server message.
                    if (!"10000000".equals(result.getCode())) {
                        throw new RequestErrorException(WsdlReturnCode.getCode(result.getCode()), result.getMessage());
                    }

                    return result;
                }).subscribeWith(new WsdlCallbackWrapper<EsimPayResult>(mView) {
            @Override
            protected void onSuccess(EsimPayResult result) {
                mView.showPayResult(result.getData());
            }
        }));
    }
}
