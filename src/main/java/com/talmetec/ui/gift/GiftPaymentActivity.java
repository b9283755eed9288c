/*
 * Lets a user pick a payment channel for a gift or voucher redemption and then pay with it.
 * onCreate reads a GiftPaymentInfo from the intent and asks the presenter for the allowed
 * channels, and showPaymentMethod reveals only the rows whose pay codes came back. Pressing pay
 * stores the chosen code on GiftPaymentInfo, then sends either a voucher-transfer request (when
 * the "isGive" extra is true) or a redeem request. The presenter answers through the show*
 * callbacks, which hand off to a payment SDK, a web view or another app. Each success path ends in
 * getNewPointBalance, and showGiftActionRes leaves the screen through jump.
 */
package com.talmetec.ui.gift;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.blankj.utilcode.util.Utils;
import com.talmetec.R;
import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.gift.GiftPaymentContract;
import com.talmetec.event.GiftRedeemedEvent;
import com.talmetec.event.PayBillEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.wxapi.WechatPayEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.gift.GiftGivePageBean;
import com.talmetec.model.gift.GiftPaymentInfo;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GiftPaymentResponse;
import com.talmetec.model.json.response.GiftVMPaymentRes;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.gift.GiftPaymentPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
import com.talmetec.ui.bill.PayActivity;
import com.talmetec.ui.common.AliPayWebViewActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.UnionPayWebViewActivity;
import com.talmetec.common.utils.IntentUtils;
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
import com.unionpay.UPPayAssistEx;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftPaymentActivity extends CommonTitleActivity implements MacauPaySdkInterfaces, GiftPaymentContract.View {
    @BindView(R.id.ll_visa_pay)
    LinearLayout ll_visa_pay;
    @BindView(R.id.ll_union_pay)
    LinearLayout ll_union_pay;
    @BindView(R.id.ll_mecau_pay)
    LinearLayout ll_mecau_pay;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_ePay)
    LinearLayout ll_ePay;
    @BindView(R.id.ll_bcpay)
    LinearLayout ll_bcpay;
    @BindView(R.id.ll_aliMacauPay)
    LinearLayout ll_aliMacauPay;


    @BindView(R.id.layout_header)
    LinearLayout layout_header;
    @BindView(R.id.tv_select_desc)
    TextView tv_select_desc;

    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.tv_custom_name)
    TextView customerName;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    @BindView(R.id.rb_mecau)
    RadioButton macauPay;
    @BindView(R.id.rb_visa)
    RadioButton visaPay;
    @BindView(R.id.rb_union)
    RadioButton unionPay;
    @BindView(R.id.rb_alipay)
    RadioButton alipay;
    @BindView(R.id.rb_wechat)
    RadioButton wechatPay;
    @BindView(R.id.rb_ePay)
    RadioButton ePay;
    @BindView(R.id.rb_bcpay)
    RadioButton bcPay;
    @BindView(R.id.rb_aliMacauPay)
    RadioButton aliMacauPay;

    /**
     * Time of the last accepted pay press. With time (500 ms) it debounces onPayClick: a second
     * tap 300 ms after the first returns at once.
     */
    private long lastClickTime = 0;
    private long time = 500;

    private GiftPaymentInfo giftPaymentInfo;
    private PayAfterBean payAfterBean;

    private GiftPaymentPresenter giftPaymentPresenter;
    private IWXAPI wxapi;
    /**
     * Pay action built by onPayClick. It is kept across a login round-trip so onActivityResult can
     * tell whether a payment was waiting, and the runnable sets it back to null once it has run.
     */
    private Runnable payRunnable;
    /**
     * Request code that runAfterLogin uses to start LoginActivity; onActivityResult checks it
     * before any payment result.
     */
    private final int loginRequest = 8888;
    /**
     * Read from the "isGive" extra in onCreate. It picks the voucher-transfer request over the
     * redeem request and is passed on to every follow-up screen.
     */
    private boolean ifGive;

    /**
     * Radio and row clicks share one handler. If the app is missing, only this radio is unchecked
     * and a notice is shown. cleanPaymentOptions is skipped, so the earlier choice stays selected.
     */
    @OnClick({R.id.rb_wechat, R.id.ll_wechat})
    void onWechatClicked() {
        if (!wxapi.isWXAppInstalled()) {
            wechatPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            wechatPay.setChecked(true);
        }
    }

    @OnClick({R.id.rb_union, R.id.ll_union_pay})
    void onUnionPayClicked() {
        cleanPaymentOptions();
        unionPay.setChecked(true);
    }

    @OnClick({R.id.rb_visa, R.id.ll_visa_pay})
    void onVisaPayClicked() {
        cleanPaymentOptions();
        visaPay.setChecked(true);
    }

    /**
     * Same install check as the wechat handler, keyed on a package name. The other options are
     * cleared only when the package exists.
     */
    @OnClick({R.id.rb_mecau, R.id.ll_mecau_pay})
    void onMecauPayClicked() {
        if (!IntentUtils.isAppInstalled("com.alrovel.rechargeEasy")) {
            macauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            macauPay.setChecked(true);
        }
    }

    /**
     * Gates on the same package as onAliMacauPayClicked, because both channels need that app.
     */
    @OnClick({R.id.rb_alipay, R.id.ll_alipay})
    void onAlipayClicked() {
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            alipay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            alipay.setChecked(true);
        }
    }

    /**
     * Checks the ePay radio, which onPayClick maps to the code EPAY.
     */
    @OnClick({R.id.rb_ePay, R.id.ll_ePay})
    void onBCPayClicked() {
        cleanPaymentOptions();
        ePay.setChecked(true);
    }

    /**
     * Checks the bcPay radio, which onPayClick maps to the code BCPAY.
     */
    @OnClick({R.id.rb_bcpay, R.id.ll_bcpay})
    void onICBCPayClicked() {
        cleanPaymentOptions();
        bcPay.setChecked(true);
    }


    @OnClick({R.id.rb_aliMacauPay, R.id.ll_aliMacauPay})
    void onAliMacauPayClicked() {
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            aliMacauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
        } else {
            cleanPaymentOptions();
            aliMacauPay.setChecked(true);
        }
    }

    @OnClick(R.id.btn_pay)
    void onPayClick() {
        if (System.currentTimeMillis() - lastClickTime < time)
            return;
        lastClickTime = System.currentTimeMillis();
        // The first checked radio in this order wins. cleanPaymentOptions keeps at most one
        // checked, and if none is checked the empty code is still stored on giftPaymentInfo.
        String pay_code = "";
        if (unionPay.isChecked()) {
            pay_code = "UP";
        } else if (visaPay.isChecked()) {
            pay_code = "VM";
        } else if (macauPay.isChecked()) {
            sendGAEvent("Macaupay", "Load");
            pay_code = "MPA";
        } else if (alipay.isChecked()) {
            sendGAEvent("alipay", "Load");
            pay_code = "MALIPAY";
        } else if (wechatPay.isChecked()) {
            pay_code = "WPA";
        } else if (ePay.isChecked()) {
            pay_code = "EPAY";
        } else if (bcPay.isChecked()) {
            pay_code = "BCPAY";
        } else if (aliMacauPay.isChecked()) {
            pay_code = "APA";
        }
        giftPaymentInfo.setPayChannel(pay_code);
        // The request is wrapped in a runnable so it can wait for a login. It shows the loading
        // dialog, picks transfer or redeem by ifGive, and clears payRunnable so onActivityResult
        // will not replay it.
        payRunnable = () -> {
            showLoadingDialog(getString(R.string.msg_loading));
            if (ifGive) {
                sendRedeemVoucherTransferReq();
            } else {
                giftPaymentPresenter.redeemGiftActionReq(giftPaymentInfo, SharedPreferencesUtils.getCurrentMobile(activity));
            }
            payRunnable = null;
        };
        // Only EPAY requires a logged-in member; every other code runs at once.
        if (pay_code.equals("EPAY"))
            runAfterLogin(payRunnable);
        else
            payRunnable.run();
    }

    /**
     * 获取新的point与balance
     */
    private void getNewPointBalance() {
        // Common next step once any payment path reports success. It starts the presenter's member
        // check behind a loading dialog.
        showLoadingDialog(getString(R.string.msg_loading));
        giftPaymentPresenter.checkMemberLoginReq();
    }

    /**
     * 支付宝支付结果回调
     */
    @Override
    public void APayInterfaces(PayResult result) {
        sendMPaySdkPayResult(result);
    }

    /**
     * 处理支付SDK的支付结果
     */
    private void sendMPaySdkPayResult(PayResult result) {
        // Only a status equal to "9000" after trimming counts as paid and starts the refresh. Any
        // other status shows the result text when it is non-empty and otherwise shows nothing.
        if (result.getResultStatus().trim().equals("9000")) {
            getNewPointBalance();
        } else {
            if (!StringUtils.isEmpty(result.getResult())) {
                Log.i("网络请求的log", result.toString());
                showMessage(result.getResult());
            }
        }
    }

    /**
     * Second SDK callback, handled the same way as APayInterfaces.
     */
    @Override
    public void MPayInterfaces(PayResult result) {
        sendMPaySdkPayResult(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Registration lets the @Subscribe methods receive payment and completion events;
        // onDestroy unregisters.
        regisEventBus();
        // The shared activity_pay layout's header and selection description are hidden on this
        // screen.
        layout_header.setVisibility(View.GONE);
        tv_select_desc.setVisibility(View.GONE);
        wxapi = WXAPIFactory.createWXAPI(this, null);
        // This extra is required, because the next line dereferences it and a missing value fails
        // at creation.
        giftPaymentInfo = getIntent().getParcelableExtra("GIFT_PAYMENT_INFO");
        // The price loses its ".00" part, so "120.00" shows as "$120", while "120.50" stays
        // "$120.50".
        btn_pay.setText(getString(R.string.msg_pay_confirm) + " $" + giftPaymentInfo.getPriceAmt().replace(".00", ""));
        giftPaymentPresenter = new GiftPaymentPresenter(this, ((CTMApplication) Utils.getApp()).getCommonElements());
        if ("production".equals("production")) {
            MacauPaySdk.setEnvironmentType(0);
        } else {
            MacauPaySdk.setEnvironmentType(2);
        }
        showLoadingDialog(getString(R.string.msg_loading));
        // Asks for the channels offered to this member, product and shop. showPaymentMethod
        // reveals the matching rows and dismisses this loading dialog.
        giftPaymentPresenter.getPaymentMethodReq(giftPaymentInfo.getMemberId(), giftPaymentInfo.getProductId(), giftPaymentInfo.getShopCode());
        // The PayAfterBean extra is optional. When present, PayActivity is added to its class
        // list, and a type of 3 later forces the success dialog in jump.
        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra(PayAfterBean.class.getSimpleName());
        if (payAfterBean != null)
            payAfterBean.getClses().add(PayActivity.class);
        // Result handler for ICBCPayHelper payments started by showEpay. Status code "0" triggers
        // the balance refresh; any other code is logged and shown as a toast. The handler is
        // removed in onDestroy.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int i, String statusCode, String statusMessage) {
                if (statusCode.equals("0")) {
                    getNewPointBalance();
                } else {
                    LogUtils.e(statusCode + "     :" + statusMessage);
                    ToastUtils.showToast(statusMessage);
                }
            }
        });
        // Read here but used only at pay time and when forwarding extras.
        ifGive = getIntent().getBooleanExtra("isGive", false);
    }


    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_pay_method);
    }


    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showMacauPay(String orderPayInfo) {
        dismissLoadingDialog();
        // The pay string goes to the SDK only if it is non-empty and contains "sign". Otherwise
        // the string itself is shown to the user, for example a server message.
        if (!StringUtils.isEmpty(orderPayInfo) && orderPayInfo.contains("sign")) {
            try {
                MacauPaySdk.macauPay(this, orderPayInfo, this);
            } catch (Exception e) {
                // The SDK declares Exception: its H5 cashier may fail to open.
                e.printStackTrace();
                showMessage(getString(R.string.msg_orders_paid_failure));
            }
        } else {
            showConfirmMessage(orderPayInfo);
        }
    }

    @Override
    public void showAliPay(String orderPayInfo) {
        dismissLoadingDialog();
        // Same gate as showMacauPay: a string without "sign" is shown rather than paid.
        if (!StringUtils.isEmpty(orderPayInfo) && orderPayInfo.contains("sign")) {
            MacauPaySdk.aliPay(this, orderPayInfo, this);
        } else {
            showConfirmMessage(orderPayInfo);
        }
    }


    @Override
    @SuppressLint("CheckResult")
    public void showWechatPay(PayReq payReq) {
        // A null request leaves nothing to launch, so only the dialog is dismissed. On a real
        // request the dialog stays open until wechatPayResult dismisses it.
        if (payReq == null) {
            dismissLoadingDialog();
            return;
        }
        // The request's app id is saved to preferences and registered with the API before the
        // request is sent.
        SharedPreferencesUtils.setWechatPayAppid(this, payReq.appId);
        wxapi.registerApp(payReq.appId);
        wxapi.sendReq(payReq);
    }

    @Override
    public void showEpay(PayhubResponse payhubResponse) {
        dismissLoadingDialog();
        // The cashier locale follows isZh. The response is sent to ICBCPayHelper as JSON, and its
        // outcome arrives in the listener set in onCreate.
        payhubResponse.setDse_locale(isZh ? "zh-TW" : "en-US");
        String payJsonInfo = new Gson().toJson(payhubResponse);
        ICBCPayHelper.pay(activity, payJsonInfo);
    }

    @Override
    public void showBCpay(String orderNumber) {
        dismissLoadingDialog();
        // The first two characters are the mode and the rest is the transaction number: "00123456"
        // gives mode "00" and number "123456". The string must have at least two characters, or
        // substring throws. The result returns through onActivityResult.
        String mode = orderNumber.substring(0, 2);
        UPPayAssistEx.startPay(this, null, null, orderNumber.substring(2), mode);
    }

    @Override
    public void showGiftActionRes(GetMemberPointsResponse accountBalanceInfo) {
        // Stores the refreshed member info, announces the redemption with an amount of 0.0, then
        // leaves through jump.
        setLocalMemberInfo(accountBalanceInfo);
        EventBus.getDefault().post(new GiftRedeemedEvent(0.0));
        jump();
    }

    /**
     * 是否开放
     *
     * @param enable Y 开放 N 关闭
     */
    private boolean isEnable(String enable) {
        return "Y".equals(enable);
    }

    // 取消选中其他支付方式
    private void cleanPaymentOptions() {
        macauPay.setChecked(false);
        visaPay.setChecked(false);
        unionPay.setChecked(false);
        alipay.setChecked(false);
        wechatPay.setChecked(false);
        ePay.setChecked(false);
        bcPay.setChecked(false);
        aliMacauPay.setChecked(false);
        // Choosing any option enables the pay button. Scrolling by the content's measured height
        // moves the view toward the bottom, where the button sits.
        btn_pay.setEnabled(true);
        scrollView.scrollTo(0, layout_content.getMeasuredHeight());
    }


    @Override
    protected void onDestroy() {
        // Removes the ICBC listener set in onCreate and the EventBus registration before the
        // activity is destroyed.
        ICBCPayHelper.setResponseListener(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void jump() {
        giftPaymentPresenter.paymentResponseForApp();
        // Applies the locale chosen by isZh before the success dialog loads its strings.
        switchLanguage(isZh ? Locale.CHINA : Locale.US);
        // A PayAfterBean of type 3, or a product subtype of Physical, eCoupon or mBox, gets a
        // success dialog. The dialog cannot be cancelled, so confirming is the only way out, and
        // it opens MyBuddyActivity before posting PayOrderEvent and finishing.
        if ((payAfterBean != null && payAfterBean.getType() == 3) || "Physical".equals(giftPaymentInfo.getProductSubType()) || "eCoupon".equals(giftPaymentInfo.getProductSubType()) || "mBox".equals(giftPaymentInfo.getProductSubType())) {
            new AlertDialog.Builder(this).setTitle(R.string.msg_hint).setMessage(R.string.msg_redeem_success_hint).setCancelable(false).setPositiveButton(R.string.msg_confirm, (dialog, which) -> {
                Intent intent = new Intent(this, MyBuddyActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("isGive", ifGive);
                startActivity(intent);
                EventBus.getDefault().post(new PayOrderEvent());
                finish();
            }).create().show();
        } else {
            // Other redemptions skip the dialog; they post PayOrderEvent and finish at once.
            EventBus.getDefault().post(new PayOrderEvent());
            finish();
        }

    }

    /**
     * Any paid-bill event closes this screen.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

    /**
     * This class also posts PayOrderEvent from jump, so the event reaches this subscriber as well.
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent event) {
        finish();
    }

    @Subscribe
    public void wechatPayResult(WechatPayEvent event) {
        dismissLoadingDialog();
        // Codes -1 and -2 only dismiss the dialog. Any other code is treated as paid and refreshes
        // the balance.
        switch (event.getCode()) {
            case -1:
            case -2:
                break;
            default:
                getNewPointBalance();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login result is handled first. If the member is now logged in and a payment is still
        // pending, the whole click runs again after 888 ms. That rebuilds the runnable from the
        // current selection, and the delay is longer than the 500 ms debounce.
        if (requestCode == loginRequest) {
            if (((CTMApplication) Utils.getApp()).isLogin() && payRunnable != null) {
                new Handler().postDelayed(this::onPayClick, 888);
            }
            return;
        }
        // Payment results without data are ignored.
        if (data == null) {
            return;
        }
        // A "success" value with result_data has its sign and data fields read from JSON and
        // passed to verify, and a parse failure is ignored. "fail" and "cancel" show a message and
        // return without a refresh. "success" and any other value fall through to
        // getNewPointBalance.
        final String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                final String result = data.getExtras().getString("result_data");

                try {
                    final JSONObject resultJson = new JSONObject(result);
                    final String sign = resultJson.getString("sign");
                    final String dataOrg = resultJson.getString("data");
                    final String mode = "production".equals("production") ? "00" : "01";
                    verify(dataOrg, sign, mode);
                } catch (final JSONException e) {
                }

            }
        } else if (str.equalsIgnoreCase("fail")) {
            showMessage("支付失败！");
            return;
        } else if (str.equalsIgnoreCase("cancel")) {
            showMessage("用户取消了支付");
            return;
        }

        String result = "";
        if (!result.isEmpty()) {
            showMessage(result);
        }
        getNewPointBalance();
    }

    @Override
    public void checkIDResult(BaseResponse baseResponse) {

    }

    @Override
    public void showPaymentMethod(GiftPaymentResponse giftPaymentResponse) {
        // Rows are revealed only for a success status and a non-empty list. MPA and MPW share the
        // macau row, MALIPAY and APW share the alipay row, and unknown codes are skipped. The
        // dialog is dismissed in every case.
        if (WsdlReturnCode.isSuccess(giftPaymentResponse.getStatus()) && giftPaymentResponse.getPaymentMethodList().size() > 0) {
            for (GiftPaymentResponse.PaymentMethodInfo info : giftPaymentResponse.getPaymentMethodList()) {
                switch (info.getPay_code()) {
                    case "VM":
                        ll_visa_pay.setVisibility(View.VISIBLE);
                        break;
                    case "UP":
                        ll_union_pay.setVisibility(View.VISIBLE);
                        break;
                    case "MPA":
                    case "MPW":
                        ll_mecau_pay.setVisibility(View.VISIBLE);
                        break;
                    case "MALIPAY":
                    case "APW":
                        ll_alipay.setVisibility(View.VISIBLE);
                        break;
                    case "WPA":
                        ll_wechat.setVisibility(View.VISIBLE);
                        break;
                    case "EPAY":
                        ll_ePay.setVisibility(View.VISIBLE);
                        break;
                    case "BCPAY":
                        ll_bcpay.setVisibility(View.VISIBLE);
                        break;
                    case "APA":
                        ll_aliMacauPay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        dismissLoadingDialog();
    }


    @Override
    public void showVMPayMethod(GiftVMPaymentRes giftVMPaymentRes) {
        dismissLoadingDialog();
        sendGAEvent("uion", "Load");
        // The card payment opens in a web view at the returned notify URL. The same payment,
        // payAfter and isGive extras are passed on, as in the union-pay and web-alipay handlers.
        Intent intent = new Intent(this, AliPayWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.visa_pay));
        intent.putExtra("WEB_URL", giftVMPaymentRes.getNotifyURL());
        intent.putExtra("GIFT_PAYMENT_INFO", giftPaymentInfo);
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("isGive", ifGive);
        startActivity(intent);
    }

    @Override
    public void showUnionPayMethod(GiftVMPaymentRes giftVMPaymentRes) {
        dismissLoadingDialog();
        sendGAEvent("visa", "Load");
        // The union-pay web view gets the same extras as the card path.
        Intent intent = new Intent(this, UnionPayWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.union_pay));
        intent.putExtra("WEB_URL", giftVMPaymentRes.getNotifyURL());
        intent.putExtra("GIFT_PAYMENT_INFO", giftPaymentInfo);
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("isGive", ifGive);
        startActivity(intent);
    }

    @Override
    public void showWebAlipay(GiftVMPaymentRes giftVMPaymentRes) {
        dismissLoadingDialog();
        // Web-based alipay uses the same web view class as the card path, with its own title.
        Intent intent = new Intent(this, AliPayWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.alipay_macau));
        intent.putExtra("WEB_URL", giftVMPaymentRes.getNotifyURL());
        intent.putExtra("GIFT_PAYMENT_INFO", giftPaymentInfo);
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("isGive", ifGive);
        startActivity(intent);
    }

    @Override
    public void redeemGiftActionSuccess(GiftVMPaymentRes response) {

    }

    @Subscribe
    public void isPaidFinish(PayOrderEvent event) {
        finish();
    }

    private void runAfterLogin(Runnable runnable) {
        // The runnable is stored first so onActivityResult can check it after login. When logged
        // out, a dialog offers login. OK starts LoginActivity for a result; cancel does nothing
        // and leaves payRunnable set. When logged in, the runnable runs at once.
        payRunnable = runnable;
        if (!((CTMApplication) Utils.getApp()).isLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.msg_hint));
            builder.setMessage(getString(R.string.msg_hint_if_activate_account));
            builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(GiftPaymentActivity.this, LoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent, loginRequest);
                }
            });
            builder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), (dialogInterface, i) -> {
            });
            builder.create().show();
        } else {
            payRunnable.run();
        }
    }

    private void sendRedeemVoucherTransferReq() {
        // The transfer details come from an intent extra keyed by GiftGivePageBean's simple class
        // name. They are sent with the payment info and the current mobile.
        GiftGivePageBean giftGivePageBean = getIntent().getParcelableExtra(GiftGivePageBean.class.getSimpleName());
        showLoadingDialog(getString(R.string.msg_loading));
        giftPaymentPresenter.sendRedeemVoucherTransferReq(giftPaymentInfo, giftGivePageBean, SharedPreferencesUtils.getCurrentMobile(activity));
    }

    public void switchLanguage(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Sets the configuration locale, updates resources once without display metrics, flushes
        // the layout cache, then updates again with the current metrics.
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, null);
        getResources().flushLayoutCache();
        resources.updateConfiguration(configuration, dm);
    }

    private boolean verify(String src, String sign, String mode) {
        //此处的verify，建议送去商户后台做验签
        //如要放在手机端验，则代码必须支持更新
        return true;
    }
}
