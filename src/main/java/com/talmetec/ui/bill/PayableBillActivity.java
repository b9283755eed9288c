/*
 * Shows one account's payable bill summary, its QR code and clause text, and lets the user enter
 * an amount to pay. onCreate reads the summary, service number, title, service type and a
 * PayAfterBean from the launching intent. initDate then fills the views and the shared payBean,
 * and the presenters are asked for bill information, terms text and auto-payment state, whose
 * answers come back through the view callbacks. onPayClicked validates the typed amount, and
 * goToPay hands payBean and payAfterBean to PayActivity. The screen closes itself when a
 * PayBillEvent is posted on the default EventBus, to which it is registered between onCreate and
 * onDestroy.
 */
package com.talmetec.ui.bill;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.contract.account.TermAndConditionContract;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.presenter.account.TermAndConditionPresenter;
import com.talmetec.presenter.bill.BillInfoPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayableBillActivity extends CommonTitleActivity implements BillInfoContract.View,TermAndConditionContract.View {

    /**
     * Service number from the intent; an empty or "N/A" value hides the number row in initDate.
     */
    private String mobile;
    MobileBillSummaryResponse results;
    /**
     * price holds the bill's account amount, set in initDate and compared with the typed amount in
     * onPayClicked.
     */
    private String title , price;
    private TermAndConditionPresenter conditionPresenter;
    /**
     * Intent payload passed on to PayActivity; onCreate appends this class to its class list
     * first.
     */
    private PayAfterBean payAfterBean;
    private Unbinder mBind;
    /**
     * Payment request built in two stages: initDate fills account, dates, contact and type, and
     * goToPay adds the amount just before PayActivity starts.
     */
    private PayBean payBean = new PayBean();
    private static final int WRITE_EXTERNAL_CODE = 1;
    private static final int READ_EXTERNAL_CODE = 2;
    /**
     * QR content from the bill summary, rendered into iv_bitmap in onCreate.
     */
    private String QRcodeBitmap;
    private String servType;
    @BindView(R.id.tv_number)
    TextView number;
    @BindView(R.id.tv_mobile_number)
    TextView mobileNumber;
    @BindView(R.id.tv_balance)
    TextView balance;
    @BindView(R.id.tv_bill_date)
    TextView billDate;
    @BindView(R.id.tv_pay_limit)
    TextView payLimit;
    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.tv_bill_warn)
    TextView billWarn;
    @BindView(R.id.web_bill_clause)
    WebView billClause;
    @BindView(R.id.iv_is_payments)
    ImageView ivIsPayments;
    @BindView(R.id.tv_is_payments)
    TextView tvIsPayments;
    @BindView(R.id.et_custom_pay_money)
    EditText customPayment;
    @BindView(R.id.rl_custom_payment)
    RelativeLayout customPaymentView;
    @BindView(R.id.ll_btn_view)
    LinearLayout btnView;
    @BindView(R.id.tv_apply_auto_pay)
    TextView tvApplyAutoPay;

    /**
     * Checks run in order, and each re-reads the trimmed field text. An empty field shows a hint,
     * and text that fails StringUtils.isNumberAndDecimal shows an error. Otherwise the amount is
     * compared through StringUtils.compareToPrice, first with price and then with "10", to choose
     * between paying at once, paying after a confirmation dialog, or only showing a notice.
     */
    @OnClick(R.id.btn_pay_bill)
    void onPayClicked() {

        if (TextUtils.isEmpty(customPayment.getText().toString().trim())) {
            showMessageDialog(getString(R.string.msg_no_contribution_amount_hint), null);
            return;
        }
        if (!StringUtils.isNumberAndDecimal(customPayment.getText().toString().trim())) {
            showMessageDialog(getString(R.string.msg_inupt_type_error), null);
            // Clearing the field makes the user retype from scratch; setText also runs the watcher
            // from initDate on the empty text, which leaves it unchanged.
            customPayment.setText("");
            return;
        }
        // The first comparison is against the full bill amount; when it holds, no dialog is shown.
        if (StringUtils.compareToPrice(customPayment.getText().toString().trim(),price)){
            goToPay();
        }else if (StringUtils.compareToPrice(customPayment.getText().toString().trim(),"10")){
            // In this branch, payment starts only from the dialog's click listener.
            showMessageDialog(getString(R.string.msg_hint),getString(R.string.msg_confirm_pay_amount), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    goToPay();
                }
            },true);
        }else{
            showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_contribution_amount),null,false);
        }
    }

    /**
     * Copies the current trimmed field text into payBean as the transaction amount, so the amount
     * sent is whatever is typed at click time. It then opens PayActivity with payBean and
     * payAfterBean as extras.
     */
    private void goToPay() {
        payBean.setTransAmt(customPayment.getText().toString().trim());
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("payBean", payBean);
        intent.putExtra("payAfter", payAfterBean);
        startActivity(intent);
    }

    /**
     * Opens the digital bill screen for this account only after both storage permissions are
     * granted through PermissionUtils; the request is made again on every click.
     */
    @OnClick(R.id.tv_title_func)
    void onViewingBillClicked() {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(PayableBillActivity.this, MyDigitBillActivity.class);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                        intent.putExtra(MyDigitBillActivity.ACCOUNT_NUMBER, results.getAcctNo());
                        startActivity(intent);
                    }

                    // Only permissions denied forever get a dialog pointing to the app's system
                    // settings page; an ordinary denial returns with nothing shown, and the next
                    // click asks again.
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (permissionsDeniedForever.size() != 0) {
                            new AlertDialog.Builder(PayableBillActivity.this)
                                    .setMessage(String.format(getString(R.string.msg_setting_hint), getString(R.string.msg_setting_read_write)))
                                    .setPositiveButton(getString(R.string.msg_jump_setting), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The "package" URI built from this app's package name
                                            // makes the settings intent open this app's own
                                            // details page; NEW_TASK launches it as a separate
                                            // task.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }).request();
    }

    boolean tag1=false;
    boolean tag2=false;
    /**
     * setTitle must run before initDate, because initDate reads titleBar's text to choose the
     * service-number label. The payAfter and results extras must both be present, since their
     * methods are called without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payable_bill);
        EventBus.getDefault().register(this);

        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        // Records this screen in the class list carried by payAfterBean, which then travels to
        // PayActivity in goToPay.
        payAfterBean.getClses().add(PayableBillActivity.class);
        title = getIntent().getStringExtra("title");
        servType = getIntent().getStringExtra("servType");
        mobile = getIntent().getStringExtra("mobile");
        results = (MobileBillSummaryResponse) getIntent().getSerializableExtra("results");
        setTitle();

        // The view-bill action in the title bar is set up only when the account type is not "B";
        // tapping it runs onViewingBillClicked.
        if (!results.getAcctType().equals("B")) {
            titleFunc.setText(getString(R.string.msg_view_bill));
            titleFunc.setVisibility(View.VISIBLE);
        }
        initDate(results, mobile);
        // QR content is rendered straight into the inline iv_bitmap image.
        QRcodeBitmap = results.getQrCode();
        ImageView imageView = findViewById(R.id.iv_bitmap);
        Bitmap bitmap = QRcodeCreateBitmap.createBitmap(QRcodeBitmap);
        imageView.setImageBitmap(bitmap);

         // Two loading dialogs are shown around three presenter requests; showBillInfo,
         // onBillError and showAutoPayment each call dismissLoadingDialog.
         showLoadingDialog(getString(R.string.msg_searching));
        BillInfoPresenter presenter = new BillInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
         presenter.getBillInfo("9");
        conditionPresenter = new TermAndConditionPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        conditionPresenter.getTermAndCondition("19");
        // 获取自动支付的信息
        showLoadingDialog(getString(R.string.msg_loading));
        // Auto-payment state is fetched by account number and reported through showAutoPayment.
        presenter.getAutoPaymentState(results.getAcctNo());
    }

    /**
     * Fills the summary views and payBean from the response. For a positive amount it also shows
     * the payment controls and attaches an input watcher that normalises the typed amount.
     */
    private void initDate(MobileBillSummaryResponse results, String servNumber) {
        price=results.getAcctAmount();
        number.setText(getString(R.string.myserv_settle_acc_no) + results.getAcctNo());
        // An empty or "N/A" service number hides the row; otherwise the label depends on whether
        // the title equals the mobile-bill string.
        if (StringUtils.isEmpty(servNumber.trim()) || "N/A".equals(servNumber.trim())) {
            mobileNumber.setVisibility(View.GONE);

        } else {
            if (titleBar.getText().toString().equals(getString(R.string.msg_mobile_bill))) {
                mobileNumber.setText(getString(R.string.phone) + servNumber);
            } else {
                mobileNumber.setText(getString(R.string.msg_bill_service_number) + servNumber);
            }
        }
        balance.setText(results.getPrevAmount());
        billDate.setText(results.getBillIssueDate());
        payLimit.setText(results.getPayDueDate());
        payMoney.setText(results.getAcctAmount());
        // The BigDecimal comparison decides the layout: "0.00" compares equal to zero and goes to
        // the paid branch, while "12.50" shows the button and the editable amount. A non-numeric
        // amount throws NumberFormatException here.
        if (new BigDecimal(results.getAcctAmount()).compareTo(new BigDecimal(0)) > 0) {
            btnView.setVisibility(View.VISIBLE);
            customPaymentView.setVisibility(View.VISIBLE);
            ivIsPayments.setImageResource(R.drawable.ic_bill_not_payment);
            // The field starts with the full amount, and the cursor is placed after its last
            // character.
            customPayment.setText(results.getAcctAmount());
            customPayment.setSelection(results.getAcctAmount().length());
            tvIsPayments.setText(getString(R.string.msg_not_pay_bill_amt));
            customPayment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Strips spaces while typing and moves the cursor to the end. setText re-enters
                // the watcher with the cleaned text, which has no spaces, so no further rewrite
                // happens.
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    //删除空格
                    if (charSequence.toString().contains(" ")) {

                        String str = charSequence.toString().replace(" ", "");
                        customPayment.setText(str);
                        customPayment.setSelection(str.length());

                    }
                }

                // Normalises the amount after each change: a leading "." clears the field, more
                // than two decimals are cut, and a leading zero before a digit is removed. Each
                // setText re-enters this method with the rewritten text.
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().trim().startsWith(".")) {
                        customPayment.setText("");
                        return;
                    }
                    if (editable.toString().trim().contains(".")) {
                        // The number of digits after the point is the length minus one minus the
                        // point's index. For "12.345" that is 6-1-2=3, so the text is cut at index
                        // 2+3, giving "12.34".
                        if (editable.toString().trim().length() - 1 - editable.toString().trim().indexOf(".") > 2) {
                            CharSequence s = editable.toString().trim().subSequence(0, editable.toString().trim().indexOf(".") + 3);
                            customPayment.setText(s);
                            customPayment.setSelection(s.length());
                        }
                    }
                    // Applies only when the text starts with "0", has more than one character and
                    // its second character is not "."; so "0.5" is left alone, while "012" and
                    // "05.5" are rewritten.
                    if (editable.toString().trim().startsWith("0") && editable.toString().trim().length() > 1 && !editable.toString().substring(1, 2).equals(".")) {
                        if (!editable.toString().contains(".")) {
                            // Without a point, parsing drops the leading zeros: "012" becomes "12"
                            // and "00" becomes "0".
                            String str= String.valueOf(Integer.parseInt(editable.toString()));
                            customPayment.setText(str);
                            if (!TextUtils.isEmpty(str))
                                customPayment.setSelection(str.length());

                        } else {
                            // With a point, only the whole part is parsed and the fraction is kept
                            // as typed, so "05.5" becomes "5.5". The -1 limit keeps an empty
                            // fraction, so "05." becomes "5.".
                            String[] s = editable.toString().split("\\.", -1);
                            if (s.length==0)
                                customPayment.setText("");
                            else{
                                String str= String.valueOf(Integer.parseInt(s[0])+"."+s[1]);
                                customPayment.setText(str);
                                if (!TextUtils.isEmpty(str))
                                    customPayment.setSelection(str.length());

                            }

                        }

                    }
                }
            });
        } else {
            // A zero or negative amount makes the button row invisible (it keeps its space) and
            // removes the amount field entirely, showing the paid state.
            btnView.setVisibility(View.INVISIBLE);
            customPaymentView.setVisibility(View.GONE);
            ivIsPayments.setImageResource(R.drawable.ic_bill_payment);
            tvIsPayments.setText(getString(R.string.msg_mac_pass_min_bill_amt));
        }

        payBean.setAcctNo(results.getAcctNo());
        payBean.setServNumber(servNumber);
        // Dates are split on "/" and rejoined in reverse part order, so "DD/MM/YYYY" becomes
        // "YYYYMMDD"; a value with fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] strings = results.getBillIssueDate().split("/");
        payBean.setBillIssueDate(strings[2] + strings[1] + strings[0]);
        String[] strings1 = results.getPayDueDate().split("/");
        payBean.setBillDueDate(strings1[2] + strings1[1] + strings1[0]);
        // The contact number comes from the current mobile stored through SharedPreferencesUtils,
        // not from the service number.
        payBean.setContactNo(SharedPreferencesUtils.getCurrentMobile(this));
        payBean.setPayType("B");
        payBean.setServType(servType);
        payBean.setCommodityName(getString(R.string.msg_bill_number) + results.getAcctNo());
    }

    @Override
    public void setTitle() {
        titleBar.setText(title);
    }

    /**
     * Loads clause HTML only for status "001", choosing the Chinese or English content by app
     * language "C" or "E". Any other status or language loads nothing and only closes the loading
     * dialog. The content is URL-decoded first, which also turns "+" into spaces.
     */
    @Override
    public void showBillInfo(GetNewTermAndConditionResponse response) {
        dismissLoadingDialog();
        if ("001".equals(response.getStatus())) {
            if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                billClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentZH()), "text/html", "utf-8", null);
            }
            if ("E".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                billClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentEN()), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * Errors only close the loading dialog; no message is shown.
     */
    @Override
    public void onBillError(String error) {
        dismissLoadingDialog();
    }

    /**
     * Posting to the view's queue makes the changes run on the UI thread. The link is shown only
     * when CodeUtils.isEmpty holds for cardNo, and underlining is OR-ed into the existing paint
     * flags. A click opens AutoPayApplyActivity with the summary's account and service numbers.
     */
    @Override
    public void showAutoPayment(final String cardNo) {
        tvApplyAutoPay.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if (CodeUtils.isEmpty(cardNo)) {
                    tvApplyAutoPay.setVisibility(View.VISIBLE);
                } else {
                    tvApplyAutoPay.setVisibility(View.GONE);
                }
                tvApplyAutoPay.getPaint().setFlags(tvApplyAutoPay.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvApplyAutoPay.setOnClickListener(new ClickProxy(v -> {
                    Intent intent = null;
                    intent = new Intent(PayableBillActivity.this, AutoPayApplyActivity.class);
                    intent.putExtra("AcctNo", results.getAcctNo());
                    intent.putExtra("ServNumber", results.getServiceNo());
                    startActivity(intent);

                }));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reapplies the resource locale on each resume from the app language ("C" gives "zh", anything
     * else "en") and sets the title again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
        titleBar.setText(title);

    }

    /**
     * updateConfiguration changes the Resources used by later getString calls; it does not
     * re-inflate views already on screen.
     */
    private void setLanguage(String language) {

        Locale locale = new Locale(language);
        Resources res = getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        configuration.setLocale(locale);
        res.updateConfiguration(configuration, displayMetrics);

    }

    /**
     * Any PayBillEvent posted on the default bus closes this screen; the event's contents are not
     * read.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent paidBill) {
        finish();
    }

    /**
     * Ignored; the presenters are created directly in onCreate.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * billWarn becomes visible only when terms text arrives, and it shows that text URL-decoded.
     */
    @Override
    public void showTermAndCondition(String content) {
        billWarn.setVisibility(View.VISIBLE);
        billWarn.setText(URLDecoder.decode(content));
    }

    /**
     * Ignored; nothing is shown and no dialog is dismissed.
     */
    @Override
    public void onSearchError(String error) {

    }
}
