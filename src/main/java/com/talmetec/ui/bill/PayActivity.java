/*
 * Lets the user pick one of several payment channels for a bill or order, starts that channel's
 * payment flow, and moves to a result screen when payment succeeds. onCreate reads payBean and
 * payAfterBean from the intent and asks PayPresenter for the enabled channels, which
 * showPaymentMethod then reveals. onPayClick either opens a web view with a URL from
 * presenter.payRequest or calls presenter.getMacau with a channel code, and the presenter answers
 * through the show* callbacks, which hand the data to the matching SDK. Success can be reported
 * through the MacauPaySdk callbacks, the ICBC listener, a WechatPayEvent or onActivityResult, and
 * each of these ends in jump(). The PayBillEvent or PayOrderEvent that jump() posts makes this
 * activity finish itself.
 */
package com.talmetec.ui.bill;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.talmetec.R;
import com.talmetec.contract.bill.PayContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.wxapi.WechatPayEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.GetPaymentMethodResponse;
import com.talmetec.common.model.pay.PayhubResponse;
import com.talmetec.presenter.bill.PayPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.account.LoginActivity;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayContract.View so PayPresenter can push results back, and MacauPaySdkInterfaces so
 * MacauPaySdk can deliver payment results to APayInterfaces and MPayInterfaces.
 */
public class PayActivity extends CommonTitleActivity implements PayContract.View, MacauPaySdkInterfaces {

    /**
     * Its measured height is the scroll target in cleanPaymentOptions, so picking a channel
     * scrolls the view towards the bottom of the content.
     */
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.tv_custom_name)
    TextView customerName;

    // 澳门pass支付方式
    @BindView(R.id.ll_mecau_pay)
    LinearLayout ll_mecau_pay;
    @BindView(R.id.rb_mecau)
    RadioButton mecauPay;
    // visa支付
    @BindView(R.id.ll_visa_pay)
    LinearLayout ll_visa_pay;
    @BindView(R.id.rb_visa)
    RadioButton visaPay;
    // 银联支付
    @BindView(R.id.ll_union_pay)
    LinearLayout ll_union_pay;
    @BindView(R.id.rb_union)
    RadioButton unionPay;
    // 支付宝支付
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.rb_alipay)
    RadioButton alipay;
    // 微信支付
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.rb_wechat)
    RadioButton wechatPay;

    /**
     * Made visible by showPaymentMethod when the server enables the EPAY type.
     */
    @BindView(R.id.ll_ePay)
    LinearLayout ll_ePay;

    @BindView(R.id.ll_bcpay)
    LinearLayout ll_bcpay;

    @BindView(R.id.ll_aliMacauPay)
    LinearLayout ll_aliMacauPay;

    @BindView(R.id.rb_ePay)
    RadioButton ePay;
    @BindView(R.id.rb_aliMacauPay)
    RadioButton aliMacauPay;
    @BindView(R.id.rb_bcpay)
    RadioButton bcPay;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    private PayPresenter presenter;

    /**
     * Created in onCreate with a null app id. It is used for the install check in onWechatClicked,
     * and the real app id is registered only in showWechatPay, once a PayReq arrives.
     */
    private IWXAPI wxapi;
    /**
     * Describes where to go after payment: jump() reads its type, and it is forwarded to the
     * web-view activities along with payBean.
     */
    private PayAfterBean payAfterBean;
    /**
     * The order being paid, read from the intent and passed to every presenter call and web view.
     */
    private PayBean payBean;

    /**
     * Deferred EPAY action saved by runAfterLogin. onActivityResult replays onPayClick after a
     * login only while this is non-null.
     */
    private Runnable payRunnable;
    /**
     * Request code for LoginActivity, which lets onActivityResult tell a login return apart from a
     * payment SDK result.
     */
    private final int loginRequest = 8888;

    /**
     * Bound to both the radio button and its row. When the app check fails, only this button is
     * unchecked, so any earlier choice stays selected and a dialog explains why.
     */
    @OnClick({R.id.rb_wechat, R.id.ll_wechat})
    void onWechatClicked() {
        if (!wxapi.isWXAppInstalled()) {
            wechatPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
            return;
        }

        cleanPaymentOptions();
        wechatPay.setChecked(true);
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
     * Same guard as the WeChat handler, but through IntentUtils.isAppInstalled with a package
     * name.
     */
    @OnClick({R.id.rb_mecau, R.id.ll_mecau_pay})
    void onMecauPayClicked() {
        if (!IntentUtils.isAppInstalled("com.alrovel.rechargeEasy")) {
            mecauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
            return;
        }
        cleanPaymentOptions();
        mecauPay.setChecked(true);
    }

    @OnClick({R.id.rb_alipay, R.id.ll_alipay})
    void onAlipayClicked() {
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            alipay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
            return;
        }
        cleanPaymentOptions();
        alipay.setChecked(true);
    }

    /**
     * Selects ePay, which onPayClick only submits once the user is logged in.
     */
    @OnClick({R.id.rb_ePay, R.id.ll_ePay})
    void onBCPayClicked() {
        cleanPaymentOptions();
        ePay.setChecked(true);
    }
    /**
     * Selects bcPay, which onPayClick submits with the channel code BCPAY.
     */
    @OnClick({R.id.rb_bcpay, R.id.ll_bcpay})
    void onICBCPayClicked() {
        cleanPaymentOptions();
        bcPay.setChecked(true);
    }

    /**
     * Uses the same package check as onAlipayClicked.
     */
    @OnClick({R.id.rb_aliMacauPay, R.id.ll_aliMacauPay})
    void onAliMacauPayClicked() {
        if (!IntentUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            aliMacauPay.setChecked(false);
            showConfirmMessage(getString(R.string.text_pay_app_not_install), getResString(R.string.msg_close));
            return;
        }
        cleanPaymentOptions();
        aliMacauPay.setChecked(true);
    }

    /**
     * Tests the radio buttons in a fixed order and acts on the first one that is checked; with
     * none checked it only shows a toast. Union and Visa open UnionPayWebViewActivity directly,
     * with a URL built on the spot by presenter.payRequest, and differ only in title and in the
     * code UP or VM. Every other channel shows a loading dialog and calls getMacau with a channel
     * code, and the reply comes back through a show* callback or onSearchError.
     */
    @OnClick(R.id.btn_pay)
    void onPayClick() {
        // The stored mobile number is sent with every getMacau request.
        String mobile = SharedPreferencesUtils.getCurrentMobile(activity);
        if (unionPay.isChecked()) {
            sendGAEvent("uion", "Load");
            Intent intent = new Intent(PayActivity.this, UnionPayWebViewActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("payBean", payBean);
            intent.putExtra("WEB_TITLE", getString(R.string.union_pay));
            intent.putExtra("WEB_URL", presenter.payRequest(payBean, "UP"));
            startActivity(intent);
        } else if (visaPay.isChecked()) {
            sendGAEvent("visa", "Load");
            Intent intent = new Intent(PayActivity.this, UnionPayWebViewActivity.class);
            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
            intent.putExtra("payAfter", payAfterBean);
            intent.putExtra("payBean", payBean);
            intent.putExtra("WEB_TITLE", getString(R.string.visa_pay));
            intent.putExtra("WEB_URL", presenter.payRequest(payBean, "VM"));
            startActivity(intent);
        } else if (mecauPay.isChecked()) {
            sendGAEvent("Macaupay", "Load");
            showLoadingDialog(getString(R.string.msg_submiting));
            presenter.getMacau(payBean, "MPA", mobile);
        } else if (alipay.isChecked()) {
            // 支付宝-澳支付宝
            showLoadingDialog(getString(R.string.msg_submiting));
            // The codes sent here do not match the type codes in showPaymentMethod. The alipay
            // row, shown for AP, sends MALIPAY, while the aliMacauPay row, shown for MALIPAY,
            // sends APA.
            presenter.getMacau(payBean, "MALIPAY", mobile);
        } else if (wechatPay.isChecked()) {
            showLoadingDialog(getString(R.string.msg_submiting));
            presenter.getMacau(payBean, "WPA", mobile);
        } else if (ePay.isChecked()) {
            // E  宝
            runAfterLogin(() -> {
                showLoadingDialog(getString(R.string.msg_submiting));
                presenter.getMacau(payBean, "EPAY", mobile);
                // Clearing the saved action stops a later login return from replaying onPayClick
                // again.
                payRunnable = null;
            });
        } else if (bcPay.isChecked()) {
            // 银联卡-商行卡
            showLoadingDialog(getString(R.string.msg_submiting));
            presenter.getMacau(payBean, "BCPAY", mobile);
        } else if (aliMacauPay.isChecked()) {
            // 支付宝-国际支付宝
            sendGAEvent("alipay", "Load");
            showLoadingDialog(getString(R.string.msg_submiting));
            presenter.getMacau(payBean, "APA", mobile);
        } else {
            Toast.makeText(this, getString(R.string.msg_select_pay_type), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handled in the same way as MPayInterfaces, through sendMPaySdkPayResult.
     */
    @Override
    public void APayInterfaces(PayResult aliResult) {
        //支付宝国际支付 MacauPaySdkInterfaces 支付回调
        sendMPaySdkPayResult(aliResult);
    }

    /**
     * Only a status that equals "9000" after trimming leads to jump(), so " 9000 " also counts.
     * Any other status shows the result text if there is any; otherwise nothing is shown and the
     * user stays on this screen.
     */
    private void sendMPaySdkPayResult(PayResult payResult) {
        if (payResult.getResultStatus().trim().equals("9000")) {
            jump();
        } else {
            if (!StringUtils.isEmpty(payResult.getResult())) {
                Log.i("网络请求的log", payResult.toString());
                showMessage(payResult.getResult());
            }
        }
    }

    @Override
    public void MPayInterfaces(PayResult apayResult) {
        //澳门pass支付 MacauPaySdkInterfaces 支付回调
        sendMPaySdkPayResult(apayResult);
    }

    /**
     * Expects both the payAfter and payBean extras. payAfterBean is dereferenced at once, so
     * starting this activity without it throws. The EventBus registration made here is undone in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        EventBus.getDefault().register(this);

        wxapi = WXAPIFactory.createWXAPI(this, null);

        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        payBean = (PayBean) getIntent().getSerializableExtra("payBean");
        // Later intents forward this bean with the class already appended to its getClses list.
        payAfterBean.getClses().add(PayActivity.class);

        presenter = new PayPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        // An amountCount extra takes priority over payBean.getTransAmt() as the amount on screen;
        // both fill the same msg_sale_price format.
        String amountCount = getIntent().getStringExtra("amountCount");
        if (amountCount != null) {
            payMoney.setText(String.format(getString(R.string.msg_sale_price), amountCount));
        } else {
            payMoney.setText(String.format(getString(R.string.msg_sale_price), payBean.getTransAmt()));
        }

        if (payBean.getCommodityName() != null) {
            customerName.setText(payBean.getCommodityName());
        }
        if ("production".equals("production")) {
            // 正式环境
            MacauPaySdk.setEnvironmentType(0);
        } else {
            MacauPaySdk.setEnvironmentType(2);
        }
        // The loading dialog stays up until the channel list reaches showPaymentMethod, or an
        // onError or onSearchError callback dismisses it.
        showLoadingDialog(getString(R.string.msg_loading));
        presenter.getPaymentMethod();
        // The listener is set on ICBCPayHelper itself rather than on an instance, which is why
        // onDestroy resets it. A resultCode of "0" calls jump(); any other code is logged and
        // shows resultInfo as a toast when it is not empty.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int status, String resultCode, String resultInfo) {
                if (resultCode.equals("0")) {//支付成功
                    jump();
                } else {//支付失败
                    LogUtils.e(resultCode + "     :" + resultInfo);
                    if (!StringUtils.isEmpty(resultInfo)) {
                    ToastUtils.showToast(resultInfo);}
                }
            }
        });
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_pay));
    }

    @Override
    public void onSearchError(String msg) {
        dismissLoadingDialog();
        showConfirmMessage(msg);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * A payInfo that contains "sign" is treated as an order string and handed to the SDK. Anything
     * else, including an empty value, is shown as a message in a confirm dialog.
     */
    @Override
    public void showMacauPay(String payInfo) {
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(payInfo) && payInfo.contains("sign")) {
            try {
                MacauPaySdk.macauPay(PayActivity.this, payInfo, this);
            } catch (Exception e) {
                // The SDK declares Exception: its H5 cashier may fail to open.
                e.printStackTrace();
                showConfirmMessage(getString(R.string.msg_orders_paid_failure));
            }
        } else {
            showConfirmMessage(payInfo);
        }
    }

    /**
     * Uses the same "sign" test as showMacauPay to choose between the SDK and a message dialog.
     */
    @Override
    public void showAliPay(String payInfo) {
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(payInfo) && payInfo.contains("sign")) {
            MacauPaySdk.aliPay(PayActivity.this, payInfo, this);
        } else {
            showConfirmMessage(payInfo);
        }
    }

    /**
     * Opens AliPayWebViewActivity with payInfo as the page URL and passes on payAfter and payBean
     * for that screen.
     */
    @Override
    public void showAliPayWeb(String payInfo) {
        sendGAEvent("uion", "Load");
        Intent intent = new Intent(PayActivity.this, AliPayWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("payBean", payBean);
        intent.putExtra("WEB_TITLE", getString(R.string.alipay_macau));
        intent.putExtra("WEB_URL", payInfo);
        startActivity(intent);
    }

    /**
     * The request's app id is saved in preferences and registered before sending, because wxapi
     * was created without one. The outcome is handled later in wechatPayResult.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showWechatPay(PayReq req) {
        dismissLoadingDialog();
        SharedPreferencesUtils.setWechatPayAppid(this, req.appId);
        wxapi.registerApp(req.appId);
        wxapi.sendReq(req);
    }

    /**
     * Only reveals rows and never hides any, so a second call can only add to what is visible.
     * Entries whose flag is not "Y", and unknown type codes, are skipped; for example [VM:Y, WP:N]
     * shows only the Visa row.
     */
    @Override
    public void showPaymentMethod(List<GetPaymentMethodResponse.PayTypeBean> payTypeArray) {
        for (GetPaymentMethodResponse.PayTypeBean payTypeBean : payTypeArray) {
            if (isEnable(payTypeBean.getEnable())) {
                switch (payTypeBean.getPaymentType()) {
                    //VM visa支付
                    case "VM":
                        ll_visa_pay.setVisibility(View.VISIBLE);
                        break;
                    //UP 银联支付
                    case "UP":
                        ll_union_pay.setVisibility(View.VISIBLE);
                        break;
                    // MP 澳门pass支付
                    case "MP":
                        ll_mecau_pay.setVisibility(View.VISIBLE);
                        break;
                    // AP 支付宝
                    case "AP":
                        ll_alipay.setVisibility(View.VISIBLE);
                        break;
                    // WP 微信支付
                    case "WP":
                        ll_wechat.setVisibility(View.VISIBLE);
                        break;
                    //  EPAY e宝
                    case "EPAY":
                        ll_ePay.setVisibility(View.VISIBLE);
                        break;
                    // BCPAY 商行支付
                    case "BCPAY":
                        ll_bcpay.setVisibility(View.VISIBLE);
                        break;
                    // MALIPAY 支付宝(澳门)
                    case "MALIPAY":
                        ll_aliMacauPay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
        dismissLoadingDialog();
    }

    /**
     * Sets the page locale from isZh, then passes the whole PayhubResponse, turned into JSON by
     * Gson, to ICBCPayHelper. The result returns through the listener set in onCreate.
     */
    @Override
    public void showEpay(PayhubResponse data) {
        dismissLoadingDialog();
        data.setDse_locale(isZh ? "zh-TW" : "en-US");
        ICBCPayHelper.pay(activity, new Gson().toJson(data));
    }

    /**
     * data packs two values: its first two characters become serialNumber and the rest become tn.
     * For "01123456" that gives "01" and "123456". A string shorter than two characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public void showBCpay(String data) {
        dismissLoadingDialog();
        String serialNumber = data.substring(0, 2);
        String tn = data.substring(2);
        UPPayAssistEx.startPay(this, null, null, tn, serialNumber);
    }

    /**
     * The match is exact and case-sensitive, so "y", "" or null all count as disabled.
     */
    private boolean isEnable(String enable) {
        return "Y".equals(enable);
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    /**
     * The presenter is built directly in onCreate, so this contract hook has nothing to do.
     */
    @Override
    public void setPresenter(PayContract.Presenter presenter) {

    }

    /**
     * Each selection handler calls this before checking its own button, so only the chosen button
     * stays checked. It also enables btn_pay and scrolls by the content's measured height; before
     * the first layout that height is 0, so no scroll happens.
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

    /**
     * Clears the listener on ICBCPayHelper so it no longer points at this finished activity, and
     * undoes the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        ICBCPayHelper.setResponseListener(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Calls presenter.paymentResponseForApp first, then chooses where to go. A payAfterBean type
     * of 1 opens MyOrderActivity and posts PayOrderEvent. Otherwise a PR payType opens
     * MyOrderActivity at position 0, and any other payType opens PayRecordActivity with
     * NEEDSURVEY; both of these post PayBillEvent. With a null payAfterBean nothing happens after
     * the presenter call.
     */
    private void jump() {
        presenter.paymentResponseForApp();
        if (payAfterBean != null) {
            if (payAfterBean.getType() == 1) {
                // 1. 支付完成返回到我的订单
                Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                startActivity(intent);
                EventBus.getDefault().post(new PayOrderEvent());
            } else if ("PR".equals(payBean.getPayType())) {
                // 2. PR 类型, 返回到我的订单
                Intent intent = new Intent(PayActivity.this, MyOrderActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("SELECT_POSITION", 0);
                startActivity(intent);
                EventBus.getDefault().post(new PayBillEvent());
            } else {
                // 3. 支付完成返回到帐单列表
                Intent intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                intent.putExtra("NEEDSURVEY", true);
                startActivity(intent);
                EventBus.getDefault().post(new PayBillEvent());
            }
        }
    }

    /**
     * Any PayBillEvent, including the one jump() posts, finishes this activity.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

    /**
     * Finishes this activity on PayOrderEvent, which jump() posts for type 1.
     */
    @Subscribe
    public void isPaidOrder(PayOrderEvent event) {
        finish();
    }

    /**
     * Codes -1 and -2 leave the user on this screen; every other code calls jump().
     */
    @Subscribe
    public void wechatPayResult(WechatPayEvent wechatPayEvent) {
        dismissLoadingDialog();
        // -1 和 -2 不跳转
        if (wechatPayEvent.getCode() != -1 && wechatPayEvent.getCode() != -2) {
            jump();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a login return, onPayClick is replayed 888 ms later only if the user is now logged in
        // and an EPAY action is still pending. The radio buttons are read again at that point.
        if (requestCode == loginRequest) {
            if (((CTMApplication) getApplication()).isLogin()) {
                if (payRunnable != null) {
                    new Handler().postDelayed(() -> onPayClick(), 888);
                }
            }
            return;
        }
        // A result without an intent is ignored, so no navigation happens.
        if (data == null) {
            return;
        }
        // fail and cancel show a message and return. success, and any other value, falls through
        // to jump().
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {// 结果result_data为成功时，验签签名数据
                String sign = data.getExtras().getString("result_data");
                try {
                    // result_data must be JSON with sign and data fields. A parse error is caught
                    // here, and the flow still continues to jump().
                    JSONObject resultJson = new JSONObject(sign);
                    String sign_str = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign_str, "production".equals("production") ? "00" : "01");
                } catch (JSONException e) {

                }
            }
        } else if (result.equalsIgnoreCase("fail")) {
            showMessage("支付失败！");
            return;
        } else if (result.equalsIgnoreCase("cancel")) {
            showMessage("用户取消了支付");
            return;
        }
        if (!"".isEmpty()) {
            showMessage("");
        }
        jump();
    }

    /**
     * Saves the action before the login check so a login return can replay it, and a logged-in
     * user runs it at once. Otherwise a dialog offers to open LoginActivity with loginRequest;
     * cancelling does nothing and leaves payRunnable set.
     */
    private void runAfterLogin(Runnable runnable) {
        payRunnable = runnable;
        if (!((CTMApplication) getApplication()).isLogin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.msg_hint));
            builder.setMessage(R.string.msg_hint_if_activate_account);
            builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                    intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                    startActivityForResult(intent, loginRequest);
                }
            });
            builder.setNegativeButton(getString(R.string.wifi_popup_cancel_button), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.create().show();
        } else {
            payRunnable.run();
        }
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }
}
