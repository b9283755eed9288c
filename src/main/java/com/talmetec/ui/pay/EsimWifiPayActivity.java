/*
 * Runs checkout for one application, identified by the applyNumber extra, across several payment
 * channels. A tap on a row checks one radio button. The pay button maps it to a channel and
 * terminal type and asks ProtalPayPresenter to start either a Wi-Fi day-pass or an eSIM payment,
 * depending on payType. The presenter answers through one of the show* callbacks, which open an
 * SDK cashier or a web page. Every completion route (SDK listeners, EventBus, LiveData, activity
 * results) ends in getPayResult. Its answer, in showPayResult, becomes a result URL returned to
 * the caller with RESULT_OK.
 */
package com.talmetec.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.db.model.BocPayResponse;
import com.talmetec.contract.bill.EsimPayContract;
import com.talmetec.wxapi.WechatPayEvent;
import com.talmetec.model.json.EsimPayResult;
import com.talmetec.model.pay.PayChannel;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.pay.ProtalPayPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.AdvancedWebViewActivity;
import com.talmetec.ui.common.AliPayWebViewActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.google.gson.Gson;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.common.utils.ToastUtils;
import com.pelsaro.pay.sdk.MacauPaySdk;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.tfb.macau.tfbpaymentsdk.constant.RejectCode;
import com.unionpay.UPPayAssistEx;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, and as the MacauPaySdk listener for showMPay and showAliPay.
 */
public class EsimWifiPayActivity extends CommonTitleActivity implements EsimPayContract.View, MacauPaySdkInterfaces {

    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_ePay)
    LinearLayout ll_ePay;
    @BindView(R.id.ll_mecau_pay)
    LinearLayout ll_mecau_pay;
    @BindView(R.id.ll_aliMacauPay)
    LinearLayout ll_aliMacauPay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_bcpay)
    LinearLayout ll_bcpay;
    @BindView(R.id.ll_union_pay)
    LinearLayout ll_union_pay;
    @BindView(R.id.ll_visa_pay)
    LinearLayout ll_visa_pay;
    @BindView(R.id.rb_ePay)
    RadioButton ePay;
    @BindView(R.id.rb_alipay)
    RadioButton alipay;
    @BindView(R.id.rb_aliMacauPay)
    RadioButton aliMacauPay;
    @BindView(R.id.rb_bcpay)
    RadioButton bcPay;
    @BindView(R.id.rb_mecau)
    RadioButton mecauPay;
    @BindView(R.id.rb_wechat)
    RadioButton wechatPay;
    @BindView(R.id.rb_visa)
    RadioButton visaPay;
    @BindView(R.id.rb_union)
    RadioButton unionPay;
    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    /**
     * Built in onCreate rather than handed over through setPresenter; onDestroy cancels its
     * pending work.
     */
    private ProtalPayPresenter protalPayPresenter;
    private String payAmount;
    /**
     * The order key passed to every presenter call, both to start a payment and to query its
     * status.
     */
    private String applyNumber;
    /**
     * Only the exact value "PORTAL_DAYPASS_PAY" selects the Wi-Fi calls and result path. Any other
     * non-null value uses the eSIM ones.
     */
    private String payType;

    /**
     * Set by onPayClick from the checked radio button. It is a field, so it keeps its last value
     * between presses.
     */
    private String payChannel;
    private String terminalType;

    private IWXAPI wxapi;

    /**
     * Shared by both web cashiers (AdvancedWebViewActivity and AliPayWebViewActivity).
     * onActivityResult does not look at it.
     */
    private static final int WEB_PAY_REQUEST_CODE = 1;

    @OnClick(2131296801)
    void onBackClicked() {
        // RESULT_CANCELED tells the caller that no payment result URL comes back, unlike the
        // RESULT_OK path in showPayResult.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick({R.id.ll_wechat, R.id.tv_wechat})
    void onWechatClicked() {
        // If the WeChat app is missing, the button is unchecked and a notice shown. The previous
        // choice stays as it was, since cleanPaymentOptions is not called.
        if (!wxapi.isWXAppInstalled()) {
            wechatPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install),getString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            wechatPay.setChecked(true);
        }
    }

    @OnClick({R.id.ll_union_pay, R.id.tv_union_pay})
    void onUnionPayClicked() {
        cleanPaymentOptions();
        unionPay.setChecked(true);
    }

    @OnClick({R.id.ll_visa_pay, R.id.tv_visa_pay})
    void onVisaPayClicked() {
        cleanPaymentOptions();
        visaPay.setChecked(true);
    }

    @OnClick({R.id.ll_mecau_pay, R.id.tv_mecau_pay})
    void onMecauPayClicked() {
        // Same rule as WeChat: the option can only be chosen when this package is installed on the
        // device.
        if (!IntentUtils.isAppInstalled("com.alrovel.rechargeEasy")) {
            mecauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install),getString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            mecauPay.setChecked(true);
        }
    }

    @OnClick({R.id.ll_alipay, R.id.tv_alipay})
    void onAlipayClicked() {
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            alipay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install),getString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            alipay.setChecked(true);
        }
    }

    @OnClick({R.id.ll_ePay, R.id.tv_ePay})
    void onBCPayClicked() {
        cleanPaymentOptions();
        ePay.setChecked(true);
    }

    @OnClick({R.id.ll_bcpay, R.id.tv_bcpay})
    void onICBCPayClicked() {
        cleanPaymentOptions();
        bcPay.setChecked(true);
    }

    @OnClick({R.id.ll_aliMacauPay, R.id.tv_aliMacauPay})
    void onAliMacauPayClicked() {
        // The Alipay check protects two rows: this one and onAlipayClicked both need the same
        // Alipay package.
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            aliMacauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install),getString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            aliMacauPay.setChecked(true);
        }
    }

    @OnClick({R.id.btn_pay})
    void onPayClick() {

        // Maps the checked button to channel and terminal type. Channel strings do not follow the
        // button names: bcPay sends UNIONPAY/TOKEN, alipay sends MACAUALIPAY, aliMacauPay sends
        // ALIPAY. unionPay and bcPay share UNIONPAY and differ only by terminal type. Only the
        // first checked button in this order counts.
        if (ePay.isChecked()) {
            payChannel = "ICBC_EPAY";
            terminalType = "MOBILE";
        } else if (unionPay.isChecked()) {
            payChannel = "UNIONPAY";
            terminalType = "MOBILE";
        } else if (mecauPay.isChecked()) {
            payChannel = "MACAUPAY";
            terminalType = "TOKEN";
        } else if (aliMacauPay.isChecked()) {
            payChannel = "ALIPAY";
            terminalType = "MOBILE";
        } else if (wechatPay.isChecked()) {
            payChannel = "ICBC_WECHAT_APP_PAY";
            terminalType = "TOKEN";
        } else if (visaPay.isChecked()) {
            payChannel = "ICBC_ONLINE_POS_ORDER_PAY";
            terminalType = "MOBILE";
        } else if (bcPay.isChecked()) {
            payChannel = "UNIONPAY";
            terminalType = "TOKEN";
        } else if (alipay.isChecked()) {
            payChannel = "MACAUALIPAY";
            terminalType = "TOKEN";
        }

        // Stays null while no button has been checked on any press, so the user gets a prompt and
        // no request is sent.
        if (payChannel == null) {
            Toast.makeText(this, getString(R.string.msg_select_pay_type), Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed by whichever show* or onSearchError callback the presenter calls next.
        showLoadingDialog(getString(R.string.msg_loading));

        if (payType.equals("PORTAL_DAYPASS_PAY")) {
            protalPayPresenter.startWifiPay(applyNumber, payChannel, terminalType);
        } else {
            protalPayPresenter.startEsimPay(applyNumber, payChannel, terminalType);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        regisEventBus();
        wxapi = WXAPIFactory.createWXAPI(this, null);
        // All three extras are read once here. payType must be present, since later code calls
        // equals on it.
        payAmount = getIntent().getStringExtra("payAmount");
        applyNumber = getIntent().getStringExtra("applyNumber");
        payType = getIntent().getStringExtra("payType");
        // The amount string is only displayed. The amount charged is decided on the server side
        // for applyNumber.
        payMoney.setText(String.format(getString(R.string.msg_sale_price), payAmount));
        protalPayPresenter = new ProtalPayPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        initVisitAll();
        // The TFB app's answer arrives on this application-wide LiveData. Observing with this
        // activity as owner ties the observer to its lifecycle. Only errorCode 0 triggers a status
        // query; other codes are ignored here.
        BuddyApplication.getInstance().liveTfbReturn.observe(this, payRespEvent -> {
            com.tfb.macau.tfbpaymentsdk.model.PayResp resp = payRespEvent.getValue();
            if (resp != null && resp.getErrorCode() == 0) {
                getPayResult();
            }
        });
        // ICBCPayHelper keeps one listener, replaced here and cleared in onDestroy. Status "0"
        // means success and leads to a status query. Any other status is logged, and its message
        // is shown when not empty.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int i, String s, String s1) {
                if (s.equals("0")) {
                    getPayResult();
                } else {
                    LogUtils.e(s + "     :" + s1);
                    if (!StringUtils.isEmpty(s1)) {
                        ToastUtils.showToast(s1);
                    }
                }
            }
        });
    }


    /**
     * Every channel row is shown unconditionally; showPaymentMethod does not filter them.
     */
    private void initVisitAll() {
        ll_visa_pay.setVisibility(View.VISIBLE);
        ll_union_pay.setVisibility(View.VISIBLE);
        ll_mecau_pay.setVisibility(View.VISIBLE);
        ll_alipay.setVisibility(View.VISIBLE);
        ll_wechat.setVisibility(View.VISIBLE);
        ll_ePay.setVisibility(View.VISIBLE);
        ll_bcpay.setVisibility(View.VISIBLE);
        ll_aliMacauPay.setVisibility(View.VISIBLE);

    }

    /**
     * Keeps the buttons acting as a single-choice group across separate layouts: each click
     * handler clears all eight, then checks its own. It also enables the pay button and scrolls to
     * the bottom of the content.
     */
    private void cleanPaymentOptions() {
        mecauPay.setChecked(false);
        visaPay.setChecked(false);
        unionPay.setChecked(false);
        alipay.setChecked(false);
        wechatPay.setChecked(false);
        ePay.setChecked(false);
        bcPay.setChecked(false);
        aliMacauPay.setChecked(false);
        btn_pay.setEnabled(true);
        scrollView.scrollTo(0, layout_content.getMeasuredHeight());
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_home_pay);
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(final EsimPayContract.Presenter presenter) {

    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    public void showEpayResult(PayhubResponse payhubResponse) {
        dismissLoadingDialog();
        // The cashier language follows the app locale (isZh) and is written into the response
        // before it is serialised to JSON for ICBCPayHelper.
        payhubResponse.setDse_locale(isZh ? "zh-TW" : "en-US");
        ICBCPayHelper.pay(activity, new Gson().toJson(payhubResponse));
    }

    @Override
    public void showUnionPayWeb(String resultUrl) {
        dismissLoadingDialog();
        webPay(getString(R.string.union_pay), resultUrl);
    }

    @Override
    public void showMPay(String data) {
        dismissLoadingDialog();
        // A payload without "sign" is treated as a server message and shown to the user instead of
        // being sent to the SDK.
        if (!StringUtils.isEmpty(data) && data.contains("sign")) {
            try {
                MacauPaySdk.macauPay(this, data, this);
            } catch (Exception e) {
                // The SDK declares Exception: its H5 cashier may fail to open.
                e.printStackTrace();
                showConfirmMessage(getResString(R.string.msg_orders_paid_failure));
            }
        } else {
            showConfirmMessage(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener set in onCreate before the presenter's outstanding requests are
        // cancelled.
        ICBCPayHelper.setResponseListener(null);
        protalPayPresenter.cancelAll();
        super.onDestroy();
    }

    @Override
    public void showWechatPay(PayReq req) {
        dismissLoadingDialog();
        // The app id is saved and registered before sendReq, so it is in place when the WeChat
        // result comes back. That result arrives as a WechatPayEvent on the event bus.
        SharedPreferencesUtils.setWechatPayAppid(this, req.appId);
        wxapi.registerApp(req.appId);
        wxapi.sendReq(req);
    }

    @Override
    public void showVisaPay(String resultUrl) {
        dismissLoadingDialog();
        webPay(getString(R.string.visa_pay), resultUrl);
    }

    @Override
    public void showUnionPayApp(String payInformation) {
        dismissLoadingDialog();
        // The first two characters carry the mode, the rest is the transaction number
        String test = payInformation.substring(0, 2);
        // For example, "00123456" gives mode "00" and transaction number "123456". A string
        // shorter than two characters would make substring throw.
        UPPayAssistEx.startPay(this, null, null, payInformation.substring(2), test);
    }

    @Override
    public void showAliPay(final String data) {
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(data) && data.contains("sign")) {
            // Unlike showMPay, this call has no try/catch. The SDK's answer comes back through
            // APayInterfaces.
            MacauPaySdk.aliPay(this, data, this);
        } else {
            showConfirmMessage(data);
        }
    }

    @Override
    public void showPaymentMethod(List<PayChannel> payChannels) {
        // This page offers its fixed rows (initVisitAll) and asks for no channel list.
        dismissLoadingDialog();
    }

    @Override
    public void showTFBPay(String prepayId, String sign) {
        dismissLoadingDialog();
        // Both values are needed to build the request, so the check runs before any SDK call. A
        // missing one only shows a message.
        if (StringUtils.isEmpty(prepayId) || StringUtils.isEmpty(sign)) {
            showMessage(GR.string.buddyCommon_tipParamNull);
            return;
        }
        com.tfb.macau.tfbpaymentsdk.model.PayReq req = new com.tfb.macau.tfbpaymentsdk.model.PayReq();
        req.setPrepayId(prepayId);
        req.setSign(sign);
        // The TFB app's answer comes back through liveTfbReturn (observed in onCreate).
        TFBPay.getInstance().sendPay(req, rejectCode -> {
            // Only a refusal to send is logged here. A sent request reports its outcome through
            // liveTfbReturn.
            if (rejectCode != RejectCode.SUCCESS) {
                LogUtils.e("TFB pay not sent, rejectCode=" + rejectCode);
            }
        });
    }

    @Override
    public void showBocPay(BocPayResponse response) {
        dismissLoadingDialog();
        // The BOC cashier answers through the callback; resultCode 1000 is a finished payment, whose
        // status is then asked of the server.
        BuddyApplication.getInstance().getBocAasPayManager().BocAasHandleUrl(result -> {
            try {
                if (!StringUtils.isEmpty(result) && new JSONObject(result).getInt("resultCode") == 1000) {
                    getPayResult();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showConfirmMessage(getResString(R.string.msg_orders_paid_failure));
        });
        BuddyApplication.getInstance().getBocAasPayManager().showPayView(this,
                response.getPayToken(),
                response.getPublicKey(),
                Uri.encode("[\"BOCPAY\"]"),
                response.getMerchantMarketInformation(),
                isZh ? "ZH" : "EN");
    }

    @Override
    public void showMacaoAliPay(String resultUrl) {
        dismissLoadingDialog();
        // Opens a dedicated Alipay web screen. Its return is handled by onActivityResult, like
        // webPay.
        Intent intent = new Intent(this, AliPayWebViewActivity.class);
        intent.putExtra("WEB_TITLE", getString(R.string.alipay_macau));
        intent.putExtra("WEB_URL", resultUrl);
        startActivityForResult(intent, WEB_PAY_REQUEST_CODE);
    }

    @Override
    public void showPayResult(EsimPayResult.ResultData resultData) {
        dismissLoadingDialog();
        // A null result or a missing applyNumber leaves the page open with no message, so the user
        // can retry or go back.
        if (resultData != null && resultData.getApplyNumber() != null) {

            StringBuilder urlBuilder = new StringBuilder();

            // The base path comes from RequestManager.base; payType picks the Wi-Fi or eSIM result
            // page.
            if (payType.equals("PORTAL_DAYPASS_PAY")) {
                urlBuilder.append(RequestManager.base.getPortalLinkPath() + "public/payResult?");
            } else {
                urlBuilder.append(RequestManager.base.getPortalLinkPath() + "public/esim/payResult?");
            }

            // Values are appended unencoded, and a null value is written as the text "null". For
            // example, applyType A, applyNumber 7, order 9 gives
            // "applyType=A&applyNumber=7&terminalType=PC&orderNo=9&…".
            urlBuilder.append("applyType=");
            urlBuilder.append(resultData.getApplyType());
            urlBuilder.append("&applyNumber=");
            urlBuilder.append(resultData.getApplyNumber());
            urlBuilder.append("&terminalType=PC");
            urlBuilder.append("&orderNo=");
            urlBuilder.append(resultData.getOrderNo());
            urlBuilder.append("&money=");
            urlBuilder.append(resultData.getMoney());
            urlBuilder.append("&payTime=");
            urlBuilder.append(resultData.getPayTime());
            urlBuilder.append("&successFlag=");
            urlBuilder.append(resultData.getSuccessFlag());
            // tradeNo and bankNo are optional: they are added only when present, while the other
            // keys always appear.
            if (resultData.getTradeNo() != null) {
                urlBuilder.append("&tradeNo=");
                urlBuilder.append(resultData.getTradeNo());
            }
            if (resultData.getBankNo() != null) {
                urlBuilder.append("&bankNo=");
                urlBuilder.append(resultData.getBankNo());
            }
            urlBuilder.append("&payChannel=");
            urlBuilder.append(resultData.getPayChannel());
            LogUtil.e(urlBuilder.toString());

            Intent intent = new Intent();
            // The caller reads the built URL from the "resultUrl" extra.
            intent.putExtra("resultUrl", urlBuilder.toString());
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    private void webPay(String title, String resultUrl) {
        Intent intent = new Intent(this, AdvancedWebViewActivity.class);
        intent.putExtra("WEB_TITLE", title);
        intent.putExtra("WEB_URL", resultUrl);
        startActivityForResult(intent, WEB_PAY_REQUEST_CODE);
    }

    @Subscribe
    public void wechatPayResult(final WechatPayEvent event) {
        // Ends the WeChat flow whatever the event carries; the server status decides success.
        dismissLoadingDialog();
        getPayResult();
    }

    /**
     * The single path for asking the server about the payment. showPayResult or onSearchError
     * receives the answer, and the loading dialog shown here is dismissed there.
     */
    private void getPayResult() {
        showLoadingDialog(getString(R.string.msg_loading));
        if (payType.equals("PORTAL_DAYPASS_PAY")) {
            protalPayPresenter.getWifiPayResult(applyNumber);
        } else {
            protalPayPresenter.getEsimPayResult(applyNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a web cashier, including a cancel or an unknown request code, leads to a
        // status query.
        getPayResult();
    }

    @Override
    public void APayInterfaces(PayResult aPayResult) {
        // The SDK result object is not read; the server status for applyNumber is treated as the
        // answer.
        getPayResult();
    }

    @Override
    public void MPayInterfaces(com.pelsaro.pay.sdk.base.PayResult mPayResult) {
        // Same as APayInterfaces: the SDK result is not inspected, and status is always asked of
        // the server.
        getPayResult();
    }
}
