/*
 * Shows one postpaid mobile bill and lets the user start paying it. onCreate either blocks
 * logged-in prepaid users with a dialog that closes the screen, or fires the bill summary and
 * terms requests. showMobileBill stores the summary in mBillSummaryResponse, fills the header
 * views and the breakdown list, prefills an editable amount and starts an auto-payment lookup that
 * showAutoPayment answers, while showBillInfo loads the terms HTML. The pay button checks the
 * typed amount, and goToPay packs it with account and date data into a PayBean for PayActivity.
 * Any PayBillEvent on EventBus closes the screen, and onResume re-applies the app language to the
 * resources.
 */
package com.talmetec.ui.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.bill.BillInfoContract;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.GetNewTermAndConditionResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.bill.BillInfoPresenter;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.BillGeneralAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.common.utils.QRcodeCreateBitmap;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBillSingleActivity extends CommonTitleActivity implements MobileBillContract.View, BillInfoContract.View {

    @BindView(R.id.tv_apply_auto_pay)
    TextView tvApplyAutoPay;
    @BindView(R.id.tv_bill_number)
    TextView billNumber;
    @BindView(R.id.tv_bill_phone)
    TextView billPhone;
    @BindView(R.id.tv_pay_type)
    TextView payType;
    @BindView(R.id.tv_bill_month)
    TextView billMonth;
    @BindView(R.id.tv_bill_date)
    TextView billDate;
    @BindView(R.id.tv_balance)
    TextView balance;
    @BindView(R.id.tv_bill_issue_date)
    TextView billIssueData;
    @BindView(R.id.tv_pay_limit)
    TextView payLimitData;
    @BindView(R.id.tv_pay_money)
    TextView payMoney;
    @BindView(R.id.et_custom_pay_money)
    EditText customPayment;
    @BindView(R.id.rc_bill_general)
    RecyclerView generalBill;
    @BindView(R.id.rl_custom_payment)
    RelativeLayout customPaymentView;
    @BindView(R.id.web_bill_clause)
    WebView webBillClause;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    private BillGeneralAdapter adapter;
    /**
     * Holds the QR content string from the bill response; it is turned into a bitmap only when
     * shown.
     */
    private String qrBitmap;
    private BillInfoPresenter billInfoPresenter;
    /**
     * Navigation context handed to PayActivity. It is created with type 2 when the launching
     * intent carries none, and onCreate appends MyBillActivity to its class list.
     */
    private PayAfterBean payAfterBean;
    /**
     * Null until showMobileBill runs; goToPay and the auto-pay link both dereference it, so they
     * depend on the summary having arrived.
     */
    MobileBillSummaryResponse mBillSummaryResponse;

    /**
     * Checks run in order: empty input shows a hint, and non-numeric input shows an error and
     * clears the field. If compareToPrice of the input against the account amount is true, payment
     * starts at once; otherwise a second compareToPrice against "10" chooses between a confirm
     * dialog whose button pays and a notice with no pay action.
     */
    @OnClick(R.id.btn_pay_bill)
    void onPayBillClicked() {
        if (TextUtils.isEmpty(customPayment.getText().toString().trim())) {
            showMessageDialog(getString(R.string.msg_no_contribution_amount_hint), null);
        } else {
            if (!StringUtils.isNumberAndDecimal(customPayment.getText().toString().trim())) {
                showMessageDialog(getString(R.string.msg_inupt_type_error), null);
                customPayment.setText("");
                return;
            }
            if (StringUtils.compareToPrice(customPayment.getText().toString().trim(), mBillSummaryResponse.getAcctAmount())) {
                goToPay();
            } else {
                if (StringUtils.compareToPrice(customPayment.getText().toString().trim(), "10")) {
                    showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_confirm_pay_amount), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToPay();
                        }
                    }, true);
                } else {
                    showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_contribution_amount), null, false);
                }
            }
        }
    }

    /**
     * Both the contact number and the service number are the stored current mobile, read once
     * through this activity and once through the application context.
     */
    private void goToPay()
    {
        PayBean payBean = new PayBean();
        payBean.setContactNo(SharedPreferencesUtils.getCurrentMobile(this));
        payBean.setAcctNo(mBillSummaryResponse.getAcctNo());
        payBean.setServNumber(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
        payBean.setPayType("B");
        payBean.setServType("M");
        payBean.setTransAmt(customPayment.getText().toString().trim());
        // Dates come as day/month/year joined by slashes, the same form parsed with "dd/MM/yyyy"
        // in showMobileBill. Splitting on "/" gives [day, month, year], and joining indexes 2, 1,
        // 0 gives a yyyyMMdd string; a value with fewer than two slashes makes the index lookup
        // throw ArrayIndexOutOfBoundsException.
        String[] billIssueDate = mBillSummaryResponse.getBillIssueDate().split("/");
        payBean.setBillIssueDate(billIssueDate[2] + billIssueDate[1] + billIssueDate[0]);
        String[] billDueDate = mBillSummaryResponse.getPayDueDate().split("/");
        payBean.setBillDueDate(billDueDate[2] + billDueDate[1] + billDueDate[0]);
        // The commodity label is the localized bill-number text followed directly by the account
        // number.
        payBean.setCommodityName(getString(R.string.msg_bill_number) + mBillSummaryResponse.getAcctNo());

        Intent intent = new Intent(MyBillSingleActivity.this, PayActivity.class);
        intent.putExtra("payAfter", payAfterBean);
        intent.putExtra("payBean", payBean);
        intent.putExtra("BACK_TITLE_NAME", MyBillSingleActivity.this.getString(R.string.msg_back));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_single_bill);
        EventBus.getDefault().register(this);
        // When launched with isNotify, RESULT_OK is set at once, so the caller receives it
        // whichever way the screen is closed.
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }

        // Logged-in prepaid users get only a dialog whose button finishes the activity. In that
        // branch no presenter is created and initView is skipped, so the adapter stays null.
        if (((CTMApplication) getApplication()).isLogin()
                && ((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            showMessageDialog(getString(R.string.app_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, false);
        } else {
            payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
            if (this.payAfterBean == null) {
                this.payAfterBean = new PayAfterBean();
                this.payAfterBean.setType(2);
            }
            this.payAfterBean.getClses().add(MyBillActivity.class);

            billInfoPresenter = new BillInfoPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            MobileBillPresenter mobileBillPresenter = new MobileBillPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            // One loading dialog covers both requests; showMobileBill and the error callbacks
            // dismiss it.
            showLoadingDialog(getString(R.string.msg_searching));
            // The bill summary request and the terms request with code "9" are issued together,
            // and their answers come back through the View callbacks below.
            mobileBillPresenter.getMobileBill(null, "false", "", null, true);
            billInfoPresenter.getBillInfo("9");

            initView();
        }
    }

    private void initView() {
        adapter = new BillGeneralAdapter();
        generalBill.setAdapter(adapter);
        // Returning false from canScrollVertically makes the list ignore vertical scrolling of its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        generalBill.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getResources().getString(R.string.title_my_mobile_bill));
        shareBtn.setVisibility(View.GONE);
    }

    /**
     * Left empty because both presenters are created and held directly in onCreate, not passed in
     * through this callback.
     */
    @Override
    public void setPresenter(MobileBillContract.Presenter presenter) {

    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse mBillSummaryResponse) {
        // Stores the summary for goToPay and the auto-pay link. For non-prepaid products it then
        // opens a second loading dialog while the auto-payment state for this account is fetched,
        // and showAutoPayment dismisses it.
        this.mBillSummaryResponse = mBillSummaryResponse;
        dismissLoadingDialog();

        if (!CommonElements.ProductType.MOB_PREPD.equals(CTMApplication.getAppContext().getCommonElements().getProductType())) {
            showLoadingDialog(getString(R.string.msg_searching));
            billInfoPresenter.getAutoPaymentState(this.mBillSummaryResponse.getAcctNo());
        }

        // The views are filled only when the status is "001"; any other status leaves the screen
        // as laid out.
        if (mBillSummaryResponse.getStatus().equals("001")) {
            qrBitmap = mBillSummaryResponse.getQrCode();
            ImageView qrCode = findViewById(R.id.iv_bitmap);
            qrCode.setImageBitmap(QRcodeCreateBitmap.createBitmap(qrBitmap));
            billNumber.setText(mBillSummaryResponse.getAcctNo());
            billPhone.setText(SharedPreferencesUtils.getCurrentMobile(CTMApplication.getAppContext()));
            // When compareToDouble("0.00", acctAmount) is true, the unpaid label, the button row
            // and the amount field are shown, and the field is prefilled with the full account
            // amount; otherwise all three are hidden.
            if (StringUtils.compareToDouble("0.00", mBillSummaryResponse.getAcctAmount())) {
                payType.setText(getString(R.string.msg_bill_unpaid));
                payType.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
                customPaymentView.setVisibility(View.VISIBLE);
                customPayment.setText(mBillSummaryResponse.getAcctAmount());
                // Normalizes the typed amount. Each setText inside the watcher fires it again, so
                // every rule has to produce text that it leaves unchanged on the next pass.
                customPayment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Spaces are stripped as soon as they are typed, and the cursor is moved
                        // to the end.
                        if (s.toString().contains(" ")) {
                            String temp = s.toString().replace(" ", "");
                            customPayment.setText(temp);
                            customPayment.setSelection(temp.length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().contains(" ")) {
                            String temp = s.toString().replace(" ", "");
                            customPayment.setText(temp);
                            customPayment.setSelection(temp.length());
                        }
                        // A leading dot empties the field instead of being turned into "0.".
                        if (s.toString().trim().startsWith(".")) {
                            customPayment.setText("");
                            return;
                        }
                        // More than two digits after the dot are cut off. For "12.345" the dot is
                        // at index 2, and 6 - 1 - 2 = 3 > 2, so subSequence(0, 5) keeps "12.34".
                        if (s.toString().trim().contains(".")) {
                            if ((s.toString().trim().length() - 1 - s.toString().trim().indexOf("."))
                                    > 2) {
                                CharSequence truncated = s.toString().trim().subSequence(0,
                                        s.toString().trim().indexOf(".") + 3);
                                customPayment.setText(truncated);
                                customPayment.setSelection(truncated.length());
                            }
                        }
                        // A leading zero not followed by a dot is dropped by reparsing the integer
                        // part, so "05" becomes "5" and "007.5" becomes "7.5". "0.5" is left alone
                        // because its second character is the dot.
                        if (s.toString().trim().startsWith("0") && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                if (!s.toString().contains(".")) {
                                    String str = String.valueOf(Integer.parseInt(s.toString()));
                                    customPayment.setText(str);
                                    if (!TextUtils.isEmpty(str)) {
                                        customPayment.setSelection(str.length());
                                    }
                                } else {
                                    // split drops trailing empty parts, so "07." gives only
                                    // ["07"]. The missing fraction then becomes empty, and the
                                    // result is "7.".
                                    String[] str = s.toString().split("\\.");
                                    if (str.length == 0) {
                                        customPayment.setText("");
                                    } else {
                                        String temp = Integer.parseInt(str[0]) + "." + (str.length > 1 ? str[1] : "");
                                        customPayment.setText(temp);
                                        if (!TextUtils.isEmpty(temp)) {
                                            customPayment.setSelection(temp.length());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                payType.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
                customPaymentView.setVisibility(View.GONE);
            }
            billMonth.setText(getString(R.string.msg_mobile_bill));
            if (!TextUtils.isEmpty(mBillSummaryResponse.getBillIssueDate())) {
                // The issue date is parsed as dd/MM/yyyy and shown as yyyy/MM inside the bracket
                // format string.
                billDate.setText(String.format(getString(R.string.msg_bracket), StringUtils.getTime(StringUtils.getStringToDate(mBillSummaryResponse.getBillIssueDate(), "dd/MM/yyyy"), "yyyy/MM")));
            }
            balance.setText(mBillSummaryResponse.getPrevAmount());
            billIssueData.setText(mBillSummaryResponse.getBillIssueDate());
            payLimitData.setText(mBillSummaryResponse.getPayDueDate());
            payMoney.setText(mBillSummaryResponse.getAcctAmount());

            // The breakdown list is a copy of the response list, or empty when that list is null.
            // A header row built from the subject and amount labels is inserted at index 0.
            List<MobileBillSummaryResponse.BillType> billTypes = new ArrayList<>();
            if (mBillSummaryResponse.getList() != null) {
                billTypes.addAll(mBillSummaryResponse.getList());
            }
            MobileBillSummaryResponse.BillType billTitle = new MobileBillSummaryResponse.BillType();
            billTitle.setDescription(getString(R.string.msg_bill_subject));
            billTitle.setAmount(getString(R.string.msg_money));
            billTypes.add(0, billTitle);
            adapter.setBillItems(billTypes);
        }
    }

    @Override
    public void showBillInfo(GetNewTermAndConditionResponse response) {
        // Content loads only for a "001" status. Language "C" loads the Chinese text and "E" the
        // English, and any other language leaves the WebView untouched; the text is URL-decoded
        // first and then loaded as UTF-8 HTML with no base URL.
        if ("001".equals(response.getStatus())) {
            if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentZH()), "text/html", "utf-8", null);
            }
            if ("E".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
                webBillClause.loadDataWithBaseURL(null, URLDecoder.decode(response.getContentEN()), "text/html", "utf-8", null);
            }
        }
    }

    /**
     * Only closes the loading dialog; no message is shown for this error.
     */
    @Override
    public void onBillError(String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void showAutoPayment(String cardNo) {
        // The body is posted to the view's message queue, so the view updates run on the main
        // thread whichever thread delivers the result. An empty card number shows the underlined
        // apply link and a non-empty one hides it; the link opens AutoPayApplyActivity with the
        // account and service numbers from the stored summary.
        tvApplyAutoPay.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if (CodeUtils.isEmpty(cardNo)) {
                    tvApplyAutoPay.setVisibility(View.VISIBLE);
                } else {
                    tvApplyAutoPay.setVisibility(View.GONE);
                }
                // Setting UNDERLINE_TEXT_FLAG with a bitwise OR keeps the paint's existing flags.
                tvApplyAutoPay.getPaint().setFlags(tvApplyAutoPay.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvApplyAutoPay.setOnClickListener(new ClickProxy(v -> {
                    Intent intent = new Intent(MyBillSingleActivity.this, AutoPayApplyActivity.class);
                    intent.putExtra("AcctNo", mBillSummaryResponse.getAcctNo());
                    intent.putExtra("ServNumber", mBillSummaryResponse.getServiceNo());
                    startActivity(intent);
                }));
            }
        });
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Unlike onBillError, this closes the loading dialog and also shows the message.
     */
    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    /**
     * The language is applied again on every resume from the stored app language, "C" mapping to
     * zh and anything else to en. The title is then set again so it is read from the updated
     * resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("My Mobile Bill", "Load");
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            setLanguage("zh");
        } else {
            setLanguage("en");
        }
        titleBar.setText(getResources().getString(R.string.title_my_mobile_bill));
    }

    /**
     * Changes the locale of this activity's Resources in place through updateConfiguration; views
     * that already show text keep it until it is set again.
     */
    private void setLanguage(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with register in onCreate, which happens in both onCreate
        // branches, so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (getIntent().getBooleanExtra("isNotify", false)) {
            setResult(RESULT_OK, new Intent());
        }
        super.onDestroy();
    }

    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

}
