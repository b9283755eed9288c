/*
 * Bridges a Flutter method channel to several native payment SDKs and reports each outcome back to
 * Dart as one integer. onMethodCall stores the channel's Result in mResult under pluginLock and
 * dispatches by method name to a launcher that starts the matching SDK. For all but the
 * signature-hash request, the outcome arrives later through another path: listeners registered in
 * init, an RxBus event, LiveData observers added when an activity attaches, onActivityResult, or
 * the OpenSdkInterfaces callbacks. Each of these paths ends in resultSuccess, which answers the
 * stored Result at most once and then clears it. The codes sent are 1 for success, 0 for failure
 * or an unknown outcome, and 3 where the code treats the payment as cancelled.
 */
package com.talmetec.common.flutter.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixmeto.sdk.BocAasCallBack;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.model.app.IcbcReturnBean;
import com.talmetec.common.model.pay.EpayResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.model.pay.WechatPayResponse;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.RxBus;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.wxapi.WechatPayEvent;
import com.google.gson.Gson;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pelsaro.pay.sdk.OpenSdk;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tfb.macau.tfbpaymentsdk.android.ISendPayCallBack;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.tfb.macau.tfbpaymentsdk.constant.RejectCode;
import com.tfb.macau.tfbpaymentsdk.model.PayReq;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;
import com.unionpay.UPPayAssistEx;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.sentry.Sentry;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.jsoup.Jsoup;

/**
 * One instance serves as the channel handler, the activity-result listener and the OpenSdk result
 * listener, so every callback below reads and clears the same mResult.
 */
public class PayPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener, OpenSdkInterfaces {
    private MethodChannel methodChannel;
    private Activity activity;
    /**
     * Application context, used only to create the IWXAPI instance.
     */
    private Context mContext;
    /**
     * Created in init without an app id; weChatPay registers the id taken from each payment
     * response before sending the request.
     */
    private IWXAPI wxapi;
    private final String tag = "PayPlugin";
    /**
     * Static, so it is shared by every instance; it guards the assignment of mResult in
     * onMethodCall and its consumption in resultSuccess.
     */
    public static final Object pluginLock = new Object();
    /**
     * The Flutter call still waiting for a payment outcome; null means nothing is pending, and
     * resultSuccess then does nothing.
     */
    private MethodChannel.Result mResult;
    /**
     * Last toast shown, kept so that it can be cancelled before the next one appears instead of
     * queueing behind it.
     */
    private Toast toast;
    /**
     * Set once buddyMacauAliPay has opened the external URL; onResume checks it and clears it.
     */
    private Boolean isMacauAliPay = false;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // init runs on every engine attachment. The channel handler, the ICBCPayHelper listener
        // and the RxBus subscription it registers are not undone anywhere in this class.
        init(flutterPluginBinding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    private void init(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the name used on the Dart side, or no calls reach
        // onMethodCall.
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talmetec/gift_pay");
        methodChannel.setMethodCallHandler(this);
        mContext = flutterPluginBinding.getApplicationContext();
        // The null app id is replaced per payment by the registerApp call in weChatPay.
        wxapi = WXAPIFactory.createWXAPI(mContext, null);
        Sentry.addBreadcrumb("PayPlugin::::::初始化createWXAPI::::::");
        // Both operands are the same literal, so environment type 0 is set and the else branch
        // does not run.
        if ("production".equals("production")) {
            OpenSdk.setEnvironmentType(0); // 生產環境
            Sentry.addBreadcrumb("PayPlugin::::::初始化OpenSdk::::::");
        } else {
            OpenSdk.setEnvironmentType(2); // 測試環境
            OpenSdk.setMPayAppId(2);
        }
        // The listener is registered globally with ICBCPayHelper. Every callback is first
        // published to liveIcbcReturn for other observers. It then answers the pending call by
        // code: "0" gives 1, "-200" gives 3 with a toast, and any other code gives 0 with a toast.
        ICBCPayHelper.setResponseListener((where, code, msg) -> { // 注册工行聚合支付結果監聽
            Sentry.addBreadcrumb("PayPlugin::::::ICBCPayHelper返回結果::::::where:"+where+":::::code"+code+":::::msg"+msg);
            BuddyApplication.getInstance().liveIcbcReturn.setValue(new Event<>(new IcbcReturnBean(where, code, msg)));
            // For where values 1, 2 and 3 the result is only published to liveIcbcReturn, and the
            // Flutter call stays pending.
            if (where == 1 || where == 2 || where == 3) {
                return;
            }
            switch (code) {
                case "0":
                    FirebaseC.App.instance().sendBeginCheckoutCustomizedEvent("{正常返回}", "商品", null);
                    if (mResult != null) {
                        resultSuccess(1);
                    }
                    break;
                case "-200":
                    FirebaseC.App.instance().sendBeginCheckoutCustomizedEvent("{取消支付}", "商品", null);
                    LogUtils.e(code + "     :" + msg);
                    toast(msg);
                    if (mResult != null) {
                        resultSuccess(3);
                    }
                    break;
                default:
                    FirebaseC.App.instance().sendBeginCheckoutCustomizedEvent("{請求訪問失敗}", "商品", null);
                    LogUtils.e(code + "     :" + msg);
                    toast(msg);
                    if (mResult != null) {
                        resultSuccess(0);
                    }
                    break;
            }
        });
        // 微信支付結果：根據返回的code判斷
        RxBus.getDefault().toObservable(WechatPayEvent.class)
                .subscribe(object -> {
                    if (object != null)
                        Sentry.addBreadcrumb("PayPlugin::::::微信支付返回結果::::::" + JSON.toJSONString(object));
                    if (mResult != null) {
                        if (object instanceof WechatPayEvent) {
                            switch (((WechatPayEvent) object).getCode()) {
                                case 0:
                                    resultSuccess(1);
                                    break;
                                // For -2, resultSuccess(3) clears mResult, and the following
                                // resultSuccess(0) then finds null and sends nothing, so Flutter
                                // receives 3.
                                case -2:
                                    resultSuccess(3);
                                default:
                                    resultSuccess(0);
                            }
                        } else {
                            // Reached only for a non-null object that is not a WechatPayEvent;
                            // that object counts as success.
                            if (object != null) {
                                resultSuccess(1);
                            } else {
                                resultSuccess(0);
                            }
                        }
                    }
                }, throwable -> {
                    // Stream errors are only logged; the pending result is left untouched.
                    if (throwable instanceof Throwable) {
                        BuddyLogsUtils.e((Throwable) throwable);
                    }
                });
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Holding the lock keeps this assignment from interleaving with resultSuccess calls made
        // from SDK threads. A new call replaces any pending Result, so an earlier unanswered call
        // gets no reply afterwards.
        synchronized (pluginLock) {
            mResult = result;
            // Every method here expects a String argument (JSON, HTML, or mode plus transaction
            // number); any other argument type throws ClassCastException out of the handler.
            LogUtils.d((String) call.arguments);
            Sentry.addBreadcrumb("PayPlugin::::::調用支付::::::" + ((String) call.arguments) + "\n::::::mResult ID::::::" + mResult.hashCode());
            // A method name not listed below matches no case, so it gets no reply while mResult
            // stays set.
            switch (call.method) {
                case "buddyMacauAliPay":  //Alipay
                    buddyMacauAliPay((String) call.arguments);
                    break;
                case "buddyMPay":
                // Both names go through OpenSdk.newPayAll; the SDK reports back through one of the
                // four interface callbacks below.
                case "buddyAliPay":
                    buddyMPay((String) call.arguments);
                    break;
                case "buddyWechatPay": //WechatPay
                    weChatPay((String) call.arguments);
                    break;
                case "buddyUnionAppPay": //UnionPay
                    buddyUnionAppPay((String) call.arguments);
                    break;
                case "buddyICBCPay"://中國工商銀行
                    buddyICBCPay((String) call.arguments);
                    break;
                // The two merchant variants differ only in the payType string passed on to the pay
                // manager.
                case "buddyBocSDKPay":
                    buddyBocSdkMerchantPay((String) call.arguments, "BOCPAY");
                    break;
                case "buddyBocSDKPayEMOP":
                    buddyBocSdkMerchantPay((String) call.arguments, "EMOP");
                    break;
                case "buddyBOCPay":
                    buddyBocSdkAppPay((String) call.arguments);
                    break;
                case "buddyTFBPay":
                    buddyTFBPay((String) call.arguments);
                    break;
                // Hashes each signing certificate with SM3 and returns it as hex. The reply goes
                // straight through result, not through resultSuccess, so mResult is not cleared. A
                // 32-byte digest gives a 64-character string.
                case "appSignatureSM3Hash":
                    try {
                        // The annotation only silences the lint warning that GET_SIGNATURES
                        // triggers.
                        @SuppressLint("PackageManagerGetSignatures")
                        Signature[] sigs = activity.getPackageManager().getPackageInfo(
                                activity.getPackageName(),
                                PackageManager.GET_SIGNATURES).signatures;
                        int length = sigs.length;
                        for(int i = 0; i < length; ++i) {
                            Signature sig = sigs[i];
                            String hashString = Hex.toHexString(sm3(sig.toByteArray()));
                            LogUtils.d("signature hashString:" + hashString);
                            result.success(hashString);
                        }
                    } catch (Exception e) {
                        BuddyLogsUtils.e(e);
                        result.error("SIGNATURE_ERROR", e.getMessage(), null);
                    }
                    break;
            }
        }
    }

    /**
     * Runs BouncyCastle's SM3 over the whole array. doFinal writes the 32-byte digest into out and
     * resets the digest object. A null src throws.
     */
    private static byte[] sm3(byte[] src) {
        SM3Digest sm3 = new SM3Digest();
        sm3.update(src, 0, src.length);
        byte[] out = new byte[sm3.getDigestSize()];
        sm3.doFinal(out, 0);
        return out;
    }

    //TFBPay
    public void buddyTFBPay(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        // The "sign" field of the request is read into randStr.
        String randStr = jsonObject.getString("sign");
        String prepayId = jsonObject.getString("prepayId");

        PayReq mPayReq = new PayReq();
        mPayReq.setPrepayId(prepayId);
        mPayReq.setSign(randStr);

        // When prepayId or sign is empty, the call is answered with 0 after the toast.
        if (CodeUtils.isEmpty(prepayId) || CodeUtils.isEmpty(randStr)) {
            toast(GR.string.buddyCommon_tipParamNull);
            resultSuccess(0);
            return;
        }
        // The callback reports only whether the launch was accepted. The payment outcome arrives
        // later through liveTfbReturn, observed in onAttachedToActivity.
        ISendPayCallBack callBack = this::onTfbPayResult;
        TFBPay.getInstance().sendPay(mPayReq,callBack);
    }

    /**
     * Only logs a rejected launch code, so the Flutter call stays pending after a rejection.
     */
    private void onTfbPayResult(int errCode){
        Sentry.addBreadcrumb("PayPlugin::::::buddyTFBPay::::::"+errCode);
        switch (errCode){
            case RejectCode.SUCCESS:
                break;
            default:
                //调起支付失败
                BuddyLogsUtils.e(new Throwable("調起支付失敗，rejectCode="+errCode));
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the pending call is answered
     * with 0 only when the confirm button is pressed.
     */
    void showErrorMsgDialog(String errorMsg) {
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle(GR.string.buddyCommon_titleReminder)
                .setMessage(errorMsg)
                .setNegativeButton(GR.string.buddyCommon_confirm, (dialog, which) -> resultSuccess(0))
                .setCancelable(false);
        build.create().show();
    }

    /**
     * Parses the response with Gson and registers the result callback before showPayView, so the
     * result is caught when the pay view hands it back. In the callback, resultCode 1000 gives 1;
     * another code, an empty string or unparseable JSON gives 0.
     */
    public void buddyBocSdkAppPay(String data){
        BocPayResponse bocPayResponse = new Gson().fromJson(data, BocPayResponse.class);
        BuddyApplication.getInstance().getBocAasPayManager().BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String json) {
                Sentry.addBreadcrumb("PayPlugin::::::BocAasHandleUrl::::::"+json);
                LogUtil.e("BocAasHandleUrl callback : " + json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        org.json.JSONObject jsonObj = new org.json.JSONObject(json);
                        // The same literal comparison as in init, so a non-1000 code answers 0 and
                        // the error dialog is not shown.
                        if("production".equals("production")){
                            int resultCode = jsonObj.getInt("resultCode");
                            resultSuccess((resultCode == 1000) ? 1 : 0);
                        }else{
                            int resultCode = jsonObj.getInt("resultCode");
                            if (resultCode == 1000){
                                resultSuccess(1);
                            }else{
                                showErrorMsgDialog("非正式環境支付報錯內容信息：\n" + json);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultSuccess(0);
                    }
                } else {
                    resultSuccess(0);
                }
            }
        });
        String merchantMarketInformation = bocPayResponse.getMerchantMarketInformation();
        // An empty marketing field falls back to the encoded empty JSON array.
        if(CodeUtils.isEmpty(merchantMarketInformation)){
            merchantMarketInformation = Uri.encode("[]", "UTF-8");
        }
        BuddyApplication.getInstance().getBocAasPayManager().showPayView(
                activity,
                bocPayResponse.getPayToken(),
                bocPayResponse.getPublicKey(),
                Uri.encode("[\"BOCPAY\"]", "UTF-8"),
                merchantMarketInformation,
                LangUtils.isEn() ? "EN" : "ZH");
    }

    //Boc商戶模型
    public void buddyBocSdkMerchantPay(String data, String payType) {
        BocPayResponse bocPayResponse = JSON.parseObject(data, BocPayResponse.class);
        BuddyApplication.getInstance().getBocAasPayManager().BocAasHandleUrl(new BocAasCallBack() {
            @Override
            public void callback(String json) {
                LogUtil.e("BocAasHandleUrl callback : " + json);
                if (!StringUtils.isEmpty(json)) {
                    try {
                        org.json.JSONObject jsonObj = new org.json.JSONObject(json);
                        int resultCode = jsonObj.getInt("resultCode");
                        resultSuccess(resultCode == 1000 ? 1 : 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultSuccess(0);
                    }
                } else {
                    resultSuccess(0);
                }
            }
        });

        BuddyApplication.getInstance().getBocAasPayManager().pay(activity, payType, bocPayResponse.getPayOrderString());
    }

    //支付
    public void buddyICBCPay(String data) {
        LogUtils.d(data);
        EpayResponse epayResponse = JSON.parseObject(data, EpayResponse.class);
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
        // Notify mode is fixed at "1" whatever the response contains.
        payhubResponse.setNotifyMode("1");
        payhubResponse.setOpenUrl(epayResponse.getOpenUrl());
        payhubResponse.setOrderDate(epayResponse.getOrderDate());
        payhubResponse.setOrderid(epayResponse.getOrderId());
        payhubResponse.setTmerID(epayResponse.getTmerId());
        // Replaces the locale copied from the response above, so the app language decides: "en-US"
        // for English, otherwise "zh-TW".
        payhubResponse.setDse_locale(LangUtils.isEn() ? "en-US" : "zh-TW");
        payhubResponse.setPayValidity(epayResponse.getPayValidity());

        String sendStr = JSON.toJSONString(payhubResponse);
        ICBCPayHelper.pay(activity, sendStr);
    }

    //UnionPay: the first two characters are the mode, the rest is the transaction number
    public void buddyUnionAppPay(String data) {
        LogUtils.d(data);
        // Data shorter than two characters throws StringIndexOutOfBoundsException. For example,
        // "0112345" gives mode "01" and tn "12345". The outcome returns through onActivityResult.
        String mode = data.substring(0, 2);
        String tn = data.substring(2);
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }

    private void buddyMPay(String data) {
        LogUtils.d(data);
        // Data that is empty or does not contain "sign" never reaches the SDK, and the call is
        // answered with 0.
        if (!StringUtils.isEmpty(data) && data.contains("sign")) {
            // The "sign" check is a plain substring match anywhere in the data. This instance is
            // passed as the listener for the OpenSdkInterfaces callbacks.
            OpenSdk.newPayAll(activity, data, this);
        } else {
            resultSuccess(0);
        }
    }

    //WeChat
    private void weChatPay(String data) {
        LogUtils.d(data);
        try {
            WechatPayResponse wechatPayResponse = JSON.parseObject(data, WechatPayResponse.class);
            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            // The request is sent only for retCode "200" with a returnObj present. Otherwise
            // nothing is sent and the call stays pending. An exception, such as a null retCode, is
            // logged and answered with 0.
            if (wechatPayResponse.getRetCode().equals("200") && wechatPayResponse.getReturnObj() != null) {
                WechatPayResponse.ReturnObj returnObj = wechatPayResponse.getReturnObj();
                request.appId = returnObj.getAppid();
                request.partnerId = returnObj.getPartnerid();
                request.prepayId = returnObj.getPrepayid();
                request.packageValue = returnObj.getPackValue();
                request.nonceStr = returnObj.getNoncestr();
                request.timeStamp = returnObj.getTimestamp();
                request.sign = returnObj.getSign();
                // The app id from the response is registered just before sendReq. The outcome
                // comes back as a WechatPayEvent on RxBus.
                wxapi.registerApp(request.appId);
                wxapi.sendReq(request);
            }
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
            resultSuccess(0);
        }
    }

    @Override
    public void OpenSDKInterfaces(PayResult payResult) {
        LogUtils.d(payResult);
        Sentry.addBreadcrumb("PayPlugin::::::OpenSDKInterfaces::::::" + payResult);
        boolean isCancel = payResult.getResultStatus().trim().equals("6001");
        boolean success = payResult.getResultStatus().trim().equals("9000");
        if (success == false && CodeUtils.isNotEmpty(payResult.getResult())) {
            if (activity instanceof BuddyFlutterActivity) {
                toast(payResult.getResult());
            }
        }
        if (isCancel) {
            resultSuccess(3);
        } else {
            resultSuccess(success ? 1 : 0);
        }
    }

    @Override
    public void AliPayInterfaces(PayResult payResult) {
        LogUtils.d(payResult);
        Sentry.addBreadcrumb("PayPlugin::::::AliPayInterfaces::::::" + payResult);
        boolean isCancel = payResult.getResultStatus().trim().equals("6001");
        boolean success = payResult.getResultStatus().trim().equals("9000");
        if (success == false && CodeUtils.isNotEmpty(payResult.getResult())) {
            if (activity instanceof BuddyFlutterActivity) {
                toast(payResult.getResult());
            }
        }
        if (isCancel) {
            resultSuccess(3);
        } else {
            resultSuccess(success ? 1 : 0);
        }
    }

    @Override
    public void MPayInterfaces(PayResult payResult) {
        LogUtils.d(payResult);
        Sentry.addBreadcrumb("PayPlugin::::::MPayInterfaces::::::" + payResult);
        boolean isCancel = payResult.getResultStatus().trim().equals("6001");
        boolean success = payResult.getResultStatus().trim().equals("9000");
        if (success == false && CodeUtils.isNotEmpty(payResult.getResult())) {
            if (activity instanceof BuddyFlutterActivity) {
                toast(payResult.getResult());
            }
        }
        if (isCancel) {
            resultSuccess(3);
        } else {
            resultSuccess(success ? 1 : 0);
        }
    }

    @Override
    public void WeChatPayInterfaces(PayResult payResult) {
        LogUtils.d(payResult);
        Sentry.addBreadcrumb("PayPlugin::::::WeChatPayInterfaces::::::" + payResult);
        boolean isCancel = payResult.getResultStatus().trim().equals("6001");
        boolean success = payResult.getResultStatus().trim().equals("9000");
        if (success == false && CodeUtils.isNotEmpty(payResult.getResult())) {
            if (activity instanceof BuddyFlutterActivity) {
                toast(payResult.getResult());
            }
        }
        if (isCancel) {
            resultSuccess(3);
        } else {
            resultSuccess(success ? 1 : 0);
        }
    }

    /**
     * Takes an HTML page, reads the first script in its body and opens the redirect target in an
     * external app. If the body has no script, first() returns null and data() throws. If the
     * script has no "location.href=", nothing opens and the call stays pending.
     */
    public void buddyMacauAliPay(String data) {
        LogUtils.d(data);
        org.jsoup.nodes.Document doc = Jsoup.parse(data);
        org.jsoup.select.Elements element = doc.body().select("script");
        org.jsoup.nodes.Element scriptElement = element.first();
        String content = scriptElement.data();
        if (content.contains("location.href=")) {
            String[] strs = content.split("location.href=");
            // the redirect target follows the last "location.href="
            int strIndex = strs.length - 1;
            // Backslashes and double quotes are stripped. For example, the script text a
            // location.href="T" splits into "a " and "T" in quotes, and the last piece becomes T.
            String url = strs[strIndex].replace("\\", "").replace("\"", "");
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                // The flag is set only after startActivity succeeds, so onResume answers only a
                // flow that really left the app.
                isMacauAliPay = true;
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
                toast(GR.string.buddyCommon_tipCommonError);
            }
        }
    }

    /**
     * The external flow reports no outcome here, so the first resume after it answers the pending
     * call with 0 and clears the flag.
     */
    public void onResume() {
        if (isMacauAliPay) {
            isMacauAliPay = false;
            resultSuccess(0);
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // Launchers use this activity for SDK calls; it is null until the first attach.
        activity = binding.getActivity();
        binding.addActivityResultListener(this);
        // Existing observers are removed first, because reattachment after a config change calls
        // this method again and would otherwise stack duplicate observers on the same owner.
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) activity;
            BuddyApplication.getInstance().liveTfbReturn.removeObservers(owner);
            BuddyApplication.getInstance().liveOnResume.removeObservers(owner);

            BuddyApplication.getInstance().liveTfbReturn.observe(owner, new Observer<Event<PayResp>>() {
                @Override
                public void onChanged(Event<PayResp> payRespEvent) {
                    // A null PayResp is ignored. errorCode 0 gives 1, and any other code gives 0.
                    PayResp resp = payRespEvent.getValue();
                    if(resp==null){
                        return;
                    }
                    Sentry.addBreadcrumb("PayPlugin::::::liveTfbReturn::::::"+resp.getErrorCode());
                    if (resp.getErrorCode() == 0){
                        resultSuccess(1);
                    }else{
                        resultSuccess(0);
                    }
                }
            });

            BuddyApplication.getInstance().liveOnResume.observe(owner, new Observer<Event<Boolean>>() {
                @Override
                public void onChanged(Event<Boolean> event) {
                    // Any non-null value, true or false, triggers onResume.
                    Boolean result = event.getValue();
                    if (result != null) {
                        onResume();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Config changes are handled as a full detach followed by a reattach, so the observers
        // move to the new activity.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        // The cast requires the attached activity to be a LifecycleOwner; attach only added
        // observers in that case.
        if (activity != null) {
            LifecycleOwner owner = (LifecycleOwner) activity;
            BuddyApplication.getInstance().liveTfbReturn.removeObservers(owner);
            BuddyApplication.getInstance().liveOnResume.removeObservers(owner);
        }
    }

    /**
     * Ignores requestCode and resultCode and reads the "pay_result" extra case-insensitively:
     * "success" gives 1, "fail" gives 0 and "cancel" gives 3. It returns true only for these
     * three, so other listeners can still handle any other activity result.
     */
    public boolean onUnionAppResult(int requestCode, int resultCode, Intent data) {
        // 从intent中取出支付結果資訊
        if (data == null) {
            return false;
        }
        if (data.getExtras() == null) {
            return false;
        }
        String str = data.getExtras().getString("pay_result");
        if (str == null) {
            return false;
        }
        if (str.equalsIgnoreCase("success")) {
            resultSuccess(1);
            return true;
        } else if (str.equalsIgnoreCase("fail")) {
            resultSuccess(0);
            return true;
        } else if (str.equalsIgnoreCase("cancel")) {
            resultSuccess(3);
            LogUtils.d("用戶取消了支付");
            return true;
        }
        return false;
    }

    /**
     * Null or empty text is skipped. Without an attached activity, the current top activity shows
     * the toast.
     */
    private void toast(String toast) {
        if (toast == null || toast.isEmpty()) {
            return;
        }
        Activity target = activity;
        if (target == null) {
            target = ActivityUtils.getTopActivity();
        }
        toast(toast, target);
    }

    private void toast(String value, Activity activity) {
        // Toasts must be made on the UI thread, and SDK callbacks can arrive on other threads.
        // Cancelling the previous toast makes rapid messages replace each other.
        activity.runOnUiThread(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(activity, value, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * 将一个事件从集成了flutter内容的Activity分发到插件中。
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        接受的数据
     * @return true：插件已经处理该事件，false：插件未处理或不关注
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result reaching the Flutter activity passes through the UnionPay parser.
        return onUnionAppResult(requestCode, resultCode, data);
    }

    /**
     * Answers the pending call at most once: after success the field is nulled, so later outcomes
     * for the same payment send nothing. It shares pluginLock with onMethodCall. An exception
     * thrown by success is logged, not rethrown.
     */
    private void resultSuccess(Object object) {
        synchronized (pluginLock) {
            try {
                if (mResult != null) {
                    mResult.success(object);
                    Sentry.addBreadcrumb("PayPlugin::::::resultSuccess|mResultID::::::" + mResult.hashCode());
                    mResult = null;
                }
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
            }
        }
    }

}
