/*
 * Lets the user pick a payment channel for the application number passed in the launching Intent,
 * asks the presenter to create the order, and hands the returned payment data to the matching SDK,
 * web view or bank app. onCreate reads the Intent extras, wires the channel list and pay button,
 * then loads the channels. onPayClick checks that the needed app is installed, resolves payChannel
 * and terminalType, and starts either the daypass or the eSIM payment. The presenter answers
 * through one of the show* methods. Each return path (SDK callbacks, EventBus, LiveData,
 * onActivityResult, onNewIntent) ends in getPayResult, and showPayResult closes the activity with
 * RESULT_OK and a result URL.
 */
package com.talmetec.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixmeto.sdk.BocAasCallBack;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.model.app.IcbcReturnBean;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.contract.bill.EsimPayContract;
import com.talmetec.databinding.AppActivityBillPayBinding;
import com.talmetec.wxapi.WechatPayEvent;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.model.pay.PayChannel;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.pay.ProtalPayPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.AdvancedWebViewActivity;
import com.talmetec.ui.common.AliPayWebViewActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.google.gson.Gson;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.pelsaro.pay.sdk.OpenSdk;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tfb.macau.tfbpaymentsdk.android.ISendPayCallBack;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.tfb.macau.tfbpaymentsdk.constant.RejectCode;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PortalPayActivity extends CommonTitleActivity implements EsimPayContract.View, OpenSdkInterfaces {

    /**
     * Both web-view launches use this one request code; onActivityResult does not check it and
     * queries the result for any returning activity.
     */
    private static final int WEB_PAY_REQUEST_CODE = 0x01;
    private AppActivityBillPayBinding mBinding;
    private String payAmount;
    /**
     * Read from the Intent in onCreate and sent with every start and result call; onNewIntent
     * skips the result query while it is empty.
     */
    protected String applyNumber;
    /**
     * Holds the channel code of the last successful mapping in onPayClick; a selection not listed
     * there leaves the previous value in place.
     */
    private String payChannel;
    private String payType;
    private String terminalType;
    /**
     * Starts empty and is filled once showPaymentMethod delivers the server's channel list.
     */
    private PayChannelAdapter payChannelAdapter = new PayChannelAdapter(new ArrayList<>());
    protected ProtalPayPresenter protalPayPresenter;
    private IWXAPI wxapi;

    /**
     * The switch only guards channels that hand off to another app. If that app is missing, a
     * confirm dialog is shown and the method returns before any order is created, so no loading
     * dialog is left open.
     */
    void onPayClick() {
        PayChannel selectedData = payChannelAdapter.getSelectedData();
        switch (selectedData.getChannel()) {
            case "ALROVEL_APP_ALIPAY":
            case "ALIPAY":
                if ("production".equals("production")) {
                    if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                } else {
                    if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphoneRC")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                }
                break;
            case "ICBC_WECHAT_APP_PAY":
                if (!IntentUtils.isAppInstalled("com.tencent.mm")) {
                    showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                    return;
                }
                break;
            case "TFB_1_TFP_APP_PAY":
                if (!IntentUtils.isAppInstalled("com.yitong.taifung.mbank.android")) {
                    showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                    return;
                }
                break;
            case "ALROVEL_APP_MPAY":
                if ("production".equals("production")) {
                    if (!IntentUtils.isAppInstalled("com.alrovel.rechargeEasy")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                } else {
                    if (!IntentUtils.isAppInstalled("com.alrovel.rechargeEasy.uat")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                }
                break;
            case "BOCM_1_BOCPAY_APP_PAY":
                if ("production".equals("production")) {
                    if (!IntentUtils.isAppInstalled("com.bocmacau.com")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                } else {
                    if (!IntentUtils.isAppInstalled("com.yitong.cbmacau.mbank.android")) {
                        showConfirmMessage(GR.string.buddyCommon_installHint, getResString(R.string.msg_close));
                        return;
                    }
                }
                break;
        }
        // Copies the selected code into payChannel. A code not listed here, for example ICBC_EPAY
        // once it has been filtered out, leaves payChannel unchanged: null on a first click, which
        // triggers the toast below.
        if ("ICBC_EPAY".equals(selectedData.getChannel())) {
            payChannel = "ICBC_EPAY";
        } else if ("UNIONPAY".equals(selectedData.getChannel())) {
            payChannel = "UNIONPAY";
        } else if ("ALROVEL_APP_MPAY".equals(selectedData.getChannel())) {
            payChannel = "ALROVEL_APP_MPAY";
        } else if ("ALIPAY".equals(selectedData.getChannel())) {
            payChannel = "ALIPAY";
        } else if ("ICBC_WECHAT_APP_PAY".equals(selectedData.getChannel())) {
            payChannel = "ICBC_WECHAT_APP_PAY";
        } else if ("ICBC_ONLINE_POS_ORDER_PAY".equals(selectedData.getChannel())) {
            payChannel = "ICBC_ONLINE_POS_ORDER_PAY";
        } else if ("UNIONAPP".equals(selectedData.getChannel())) {
            payChannel = "UNIONAPP";
        } else if ("ALROVEL_APP_ALIPAY".equals(selectedData.getChannel())) {
            payChannel = "ALROVEL_APP_ALIPAY";
        } else if ("BOCM_1_BOCPAY_APP_PAY".equals(selectedData.getChannel())) {
            payChannel = "BOCM_1_BOCPAY_APP_PAY";
        } else if("TFB_1_TFP_APP_PAY".equals(selectedData.getChannel())){
            payChannel = "TFB_1_TFP_APP_PAY";
        } else if ("BOCM_2_MPGS_CASHIER_PAY".equals(selectedData.getChannel())) {
            payChannel = "BOCM_2_MPGS_CASHIER_PAY";
        }

        /**
         * 区分支付方式  MOBILE  TOKEN
         */
        if (payChannel == null) {
            Toast.makeText(this, getString(R.string.msg_select_pay_type), Toast.LENGTH_SHORT).show();
            return;
        } else if ("ICBC_EPAY".equals(payChannel)) {
            terminalType = "MOBILE";
        } else if ("UNIONPAY".equals(payChannel)) {
            terminalType = "MOBILE";
        } else if ("ALROVEL_APP_MPAY".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if ("ICBC_ONLINE_POS_ORDER_PAY".equals(payChannel)) {
            terminalType = "MOBILE";
        } else if ("ALIPAY".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if ("ICBC_WECHAT_APP_PAY".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if ("UNIONAPP".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if ("ALROVEL_APP_ALIPAY".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if ("BOCM_1_BOCPAY_APP_PAY".equals(payChannel)) {
            terminalType = "TOKEN";
        } else if("TFB_1_TFP_APP_PAY".equals(payChannel)){
            terminalType = "TOKEN";
        } else if ("BOCM_2_MPGS_CASHIER_PAY".equals(payChannel)) {
            terminalType = "MOBILE";
        }

        // The dialog stays up until the presenter calls back a show* method or onSearchError, each
        // of which dismisses it.
        showLoadingDialog(getString(R.string.msg_loading));

        // payType must come from the launching Intent; without that extra, this equals call
        // throws. The same test picks the result query in getPayResult and the URL path in
        // showPayResult.
        if (payType.equals("PORTAL_DAYPASS_PAY")) {
            protalPayPresenter.startWifiPay(applyNumber, payChannel, terminalType);
        } else {
            protalPayPresenter.startEsimPay(applyNumber, payChannel, terminalType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.app_activity_bill_pay);

        // The back button finishes with RESULT_CANCELED and no resultUrl extra, so the caller can
        // tell that no payment result came back.
        if (findViewById(R.id.ib_back) != null) {
            findViewById(R.id.ib_back).setOnClickListener(new ClickProxy(v -> {
                setResult(RESULT_CANCELED);
                finish();
            }));
        }
        // Needed for the @Subscribe method wechatPayResult to receive WechatPayEvent.
        regisEventBus();

        if ("production".equals("production")) {
            OpenSdk.setEnvironmentType(0);
        } else {
            OpenSdk.setEnvironmentType(2);
            OpenSdk.setMPayAppId(0x02);
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxapi = WXAPIFactory.createWXAPI(this, null);

        // payAmount is used only for the price label; applyNumber and payType drive all later
        // presenter calls.
        payAmount = getIntent().getStringExtra("payAmount");
        applyNumber = getIntent().getStringExtra("applyNumber");
        payType = getIntent().getStringExtra("payType");

        mBinding.tvPayMoney.setText(String.format(getString(R.string.msg_sale_price), payAmount));
        // Created before initVisitAll, which calls it straight away.
        protalPayPresenter = new ProtalPayPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        // The ICBC app returns through application-wide LiveData tied to this activity's
        // lifecycle. Only code "0" triggers a status query; any other code, or a null bean, does
        // nothing.
        BuddyApplication.getInstance().liveIcbcReturn.observe(this, icbcReturnBeanEvent -> {
            IcbcReturnBean icbcReturnBean = icbcReturnBeanEvent.getValue();
            if (icbcReturnBean != null && icbcReturnBean.getCode().equals("0")) {
                getPayResult();
            }
        });

        // A TFB response with error code 0 triggers the status query; non-zero codes and null
        // responses are ignored.
        BuddyApplication.getInstance().liveTfbReturn.observe(this, payRespEvent -> {
            PayResp resp = payRespEvent.getValue();
            if (resp != null && resp.getErrorCode() == 0) {
                getPayResult();
            }
        });

        ((SimpleItemAnimator) mBinding.rvPayList.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.rvPayList.setAdapter(payChannelAdapter);
        mBinding.rvPayList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.btnPay.setOnClickListener(new ClickProxy(v -> onPayClick()));
        // Guards against stacking a second divider if the same RecyclerView already has one.
        if(mBinding.rvPayList.getItemDecorationCount() == 0) {
            mBinding.rvPayList.addItemDecoration(new ItemDecorationFactory.ColorDividerItemDecoration(this, R.color.mainBackground, 60, 0));
        }

        // Fetches the channel list; the reply lands in showPaymentMethod or onSearchError.
        initVisitAll();
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding presenter requests before the activity is torn down.
        protalPayPresenter.cancelAll();
        super.onDestroy();
    }

    private void initVisitAll() {
        showLoadingDialog(getString(R.string.msg_loading));
        protalPayPresenter.getPaymentMethod();
    }


    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_home_pay);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showMessage(msg);
    }

    /**
     * The locale is set from isZh before the response is serialized to JSON and given to the ICBC
     * helper.
     */
    @Override
    public void showEpayResult(PayhubResponse obj) {
        dismissLoadingDialog();

        obj.setDse_locale(isZh ? "zh-TW" : "en-US");
        ICBCPayHelper.pay(activity, new Gson().toJson(obj));
    }

    @Override
    public void showUnionPayWeb(String paymentEntry) {
        dismissLoadingDialog();
        webPay(getString(R.string.msg_pay), paymentEntry);
    }

    /**
     * The token is treated as a signed order only if it contains "sign". Anything else, including
     * an empty or null token, is shown as the dialog text, and no SDK call is made.
     */
    @Override
    public void showMPay(String amPayToken) {
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(amPayToken) && amPayToken.contains("sign")) {
            OpenSdk.newPayAll(this, amPayToken, this);
        } else {
            showConfirmMessage(amPayToken);
        }
    }

    /**
     * The app id from the order is saved to preferences, then registered and used to send the
     * request. The outcome arrives as a WechatPayEvent.
     */
    @Override
    public void showWechatPay(PayReq payReq) {
        dismissLoadingDialog();
        SharedPreferencesUtils.setWechatPayAppid(this, payReq.appId);
        wxapi.registerApp(payReq.appId);
        wxapi.sendReq(payReq);
    }

    @Override
    public void showVisaPay(String paymentEntry) {
        dismissLoadingDialog();
        webPay(getString(R.string.msg_pay), paymentEntry);
    }

    /**
     * The first two characters select the server mode, and the rest is passed as the order info.
     * For example, "01123456" gives mode "01" and order "123456". A token shorter than two
     * characters makes substring throw.
     */
    @Override
    public void showUnionPayApp(String amPayToken) {
        dismissLoadingDialog();
        String serverMode = amPayToken.substring(0, 2);
        UPPayAssistEx.startPay(this, null, null, amPayToken.substring(2), serverMode);
    }

    /**
     * Same "sign" test as showMPay: a signed token goes to OpenSdk.newPayAll, and anything else is
     * shown as the dialog text.
     */
    @Override
    public void showAliPay(String amPayToken) {
        dismissLoadingDialog();

        if (!StringUtils.isEmpty(amPayToken) && amPayToken.contains("sign")) {
            OpenSdk.newPayAll(this, amPayToken, this);
        } else {
            showConfirmMessage(amPayToken);
        }
    }

    /**
     * The completion callback is registered before the pay view is opened. resultCode 1000
     * triggers the status query. Any other code, an empty result or JSON without an int resultCode
     * shows the failure message.
     */
    @Override
    public void showBocPay(BocPayResponse response) {
        dismissLoadingDialog();
        BocAasCallBack bocAasCallBack = new BocAasCallBack() {
            @Override
            public void callback(String result) {
                LogUtil.e("BocAasHandleUrl callback : " + result);
                // 付款完成回调函数
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int retCode = jsonObject.getInt("resultCode");
                        if (retCode == 1000) {
                            getPayResult();
                        } else {
                            showConfirmMessage(getResString(R.string.msg_orders_paid_failure));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showConfirmMessage(getResString(R.string.msg_orders_paid_failure));
                    }
                } else {
                    showConfirmMessage(getResString(R.string.msg_orders_paid_failure));
                }

            }
        };
        // Registering first ensures the callback is in place before showPayView can finish.
        BuddyApplication.getInstance().getBocAasPayManager().BocAasHandleUrl(bocAasCallBack);
        BuddyApplication.getInstance().getBocAasPayManager().showPayView(PortalPayActivity.this,
                response.getPayToken(),
                response.getPublicKey(),
                Uri.encode("[\"BOCPAY\"]"),
                response.getMerchantMarketInformation(),
                isZh ? "ZH" : "EN");
    }

    /**
     * Uses the same request code as webPay, so closing this web view also leads to a status query
     * in onActivityResult.
     */
    @Override
    public void showMacaoAliPay(String paymentEntry) {
        dismissLoadingDialog();
        Intent intent = new Intent(PortalPayActivity.this, AliPayWebViewActivity.class);
        intent.putExtra("WEB_TITLE", getString(R.string.alipay_macau));
        intent.putExtra("WEB_URL", paymentEntry);
        startActivityForResult(intent, WEB_PAY_REQUEST_CODE);
    }

    /**
     * Builds the result-page URL handed back to the caller. If resultData or its applyNumber is
     * null, only the loading dialog is dismissed and the activity stays open.
     */
    @Override
    public void showPayResult(EsimPayResult.ResultData resultData) {
        dismissLoadingDialog();

        if (resultData != null && resultData.getApplyNumber() != null) {
            StringBuilder builder = new StringBuilder();
            // For example, a daypass payment gives base +
            // "public/payResult?applyType=…&applyNumber=…&terminalType=PC&orderNo=…&money=…&payTime=…&payStatus=…&payChannel=…".
            if (payType.equals("PORTAL_DAYPASS_PAY")) {
                builder.append(RequestManager.base.getPortalLinkPath() + "public/payResult?");
            } else {
                builder.append(RequestManager.base.getPortalLinkPath() + "public/esim/payResult?");
            }
            builder.append("applyType=");
            builder.append(resultData.getApplyType());
            builder.append("&applyNumber=");
            builder.append(resultData.getApplyNumber());
            builder.append("&terminalType=PC");
            builder.append("&orderNo=");
            builder.append(resultData.getOrderNo());
            builder.append("&money=");
            builder.append(resultData.getMoney());
            builder.append("&payTime=");
            builder.append(resultData.getPayTime());
            builder.append("&payStatus=");
            builder.append(resultData.getPayStatus());
            // tradeNo and bankNo are added only when present. The other fields are appended as
            // they are, so a null value becomes the text "null".
            if (resultData.getTradeNo() != null) {
                builder.append("&tradeNo=");
                builder.append(resultData.getTradeNo());
            }
            if (resultData.getBankNo() != null) {
                builder.append("&bankNo=");
                builder.append(resultData.getBankNo());
            }
            builder.append("&payChannel=");
            builder.append(resultData.getPayChannel());
            // An optional "t" extra from the launching Intent is passed through only when it is
            // non-empty.
            String t = getIntent().getStringExtra("t");
            if (CodeUtils.isNotEmpty(t)) {
                builder.append("&t=");
                builder.append(t);
            }

            LogUtil.e(builder.toString());

            Intent intent = new Intent();
            // The caller reads the finished URL from the "resultUrl" extra.
            intent.putExtra("resultUrl", builder.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Removes ICBC_EPAY entries in place through the iterator, which avoids a
     * ConcurrentModificationException, before giving the list to the adapter. The presenter's list
     * itself is modified.
     */
    @Override
    public void showPaymentMethod(List<PayChannel> payChannels) {
        Iterator<PayChannel> it = payChannels.iterator();
        while (it.hasNext()) {
            PayChannel payChannel = it.next();
            if(payChannel.getChannel().equals("ICBC_EPAY")) {
                it.remove();
            }
        }
        payChannelAdapter.setNewInstance(payChannels);
        dismissLoadingDialog();
    }

    @Override
    public void setPresenter(EsimPayContract.Presenter presenter) {

    }

    /**
     * Opens the URL in the in-app web view. Its return is handled by onActivityResult, which
     * queries the payment status.
     */
    private void webPay(String webTitle, String url) {
        dismissLoadingDialog();
        Intent intent = new Intent(PortalPayActivity.this, AdvancedWebViewActivity.class);
        intent.putExtra("WEB_TITLE", webTitle);
        intent.putExtra("WEB_URL", url);
        startActivityForResult(intent, WEB_PAY_REQUEST_CODE);
    }


    /**
     * Any WeChat event triggers the query whatever its outcome; the server-side status decides
     * what showPayResult reports.
     */
    @Subscribe
    public void wechatPayResult(WechatPayEvent event) {
        dismissLoadingDialog();
        getPayResult();
    }

    /**
     * The request is filled before the empty check. If either value is empty, a message is shown
     * and nothing is sent.
     */
    @Override
    public void showTFBPay(String paymentEntry, String amPayToken) {
        dismissLoadingDialog();
        com.tfb.macau.tfbpaymentsdk.model.PayReq req = new com.tfb.macau.tfbpaymentsdk.model.PayReq();
        req.setPrepayId(paymentEntry);
        req.setSign(amPayToken);
        if (CodeUtils.isEmpty(paymentEntry) || CodeUtils.isEmpty(amPayToken)) {
            showMessage(GR.string.buddyCommon_tipParamNull);
            return;
        }
        // The callback only reports whether the TFB app could be launched. Success returns
        // silently and waits for liveTfbReturn, while a reject code is only logged.
        ISendPayCallBack iSendPayCallBack = rejectCode -> {
            int success = RejectCode.SUCCESS;
            if(rejectCode == success){
                return;
            }else{
                BuddyLogsUtils.e(new Throwable("調起支付失敗，rejectCode="+rejectCode));
            }
        };
        TFBPay.getInstance().sendPay(req, iSendPayCallBack);
    }

    /**
     * Shows the loading dialog and queries by applyNumber along the payType branch. The answer
     * arrives in showPayResult or onSearchError.
     */
    private void getPayResult() {
        showLoadingDialog(getString(R.string.msg_loading));
        if (payType.equals("PORTAL_DAYPASS_PAY")) {
            protalPayPresenter.getWifiPayResult(applyNumber);
        } else {
            protalPayPresenter.getEsimPayResult(applyNumber);
        }
    }

    /**
     * Any returning activity triggers a query, whatever the request or result code, including a
     * web view closed without paying.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPayResult();
    }

    /**
     * The OpenSdk callbacks ignore the PayResult contents and rely on the server status query
     * instead.
     */
    @Override
    public void OpenSDKInterfaces(PayResult result) {
        getPayResult();
    }

    @Override
    public void AliPayInterfaces(PayResult result) {
        getPayResult();
    }

    @Override
    public void MPayInterfaces(PayResult result) {
        getPayResult();
    }

    @Override
    public void WeChatPayInterfaces(PayResult result) {
        getPayResult();
    }

    /**
     * Handles the activity being brought back by another app. Without an applyNumber there is no
     * order to query, so the method returns.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        com.talmetec.common.utils.LogUtil.d("asdgajdgajshdgajshgajsd");
        if (com.zenmeno.commonlib.utils.CodeUtils.isEmpty(applyNumber)) {
            return;
        }
        getPayResult();
    }

}
