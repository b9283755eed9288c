/*
 * Screen where the user enters a service number twice and an amount, then either pays at once or
 * adds the payment to a cart. Submitting runs checkData and asks MobileBillPresenter for the bill
 * of that number; the presenter answers through showMobileBill or onSearchError, and on
 * confirmation showMobileBill builds a PayBean and opens PayActivity. Adding to the cart sends an
 * add request answered by paymentCartReqAddSuccess, while opening the cart sends a view request
 * answered by startCart, which opens BillCartActivity. onCreate reads the payAfter bean from the
 * intent, appends this class to it and passes it on; the screen closes itself when a PayBillEvent
 * arrives. Input filters upper-case the service number, and a text watcher keeps the amount in a
 * plain decimal form.
 */
package com.talmetec.ui.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.bill.MobileBillContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.bill.PaymentCartListBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.PaymentCartReqBean;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.presenter.bill.MobileBillPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.StringUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayOtherBillActivity extends CommonTitleActivity implements MobileBillContract.View, MobileBillContract.CartView {

    @BindView(R.id.et_service_no)
    EditText etServiceNumber;

    /**
     * Must match etServiceNumber exactly, compared by checkData without trimming.
     */
    @BindView(R.id.et_confirm_service_no)
    EditText etSConfirmerviceNumber;

    @BindView(R.id.et_amount)
    EditText etAmount;

    /**
     * Taken from the launching intent, extended with this class in onCreate and forwarded to
     * PayActivity.
     */
    private PayAfterBean payAfterBean;
    private MobileBillPresenter mPresenter;
    /**
     * Set only by checkData and read later by the confirm dialog in showMobileBill, so checkData
     * must succeed before a bill is shown.
     */
    private String servType;

    @OnClick(R.id.btn_submit)
    void onSubmitClicked() {
        if (checkData()) {
            // The result comes back through showMobileBill on success or onSearchError on failure.
            if (mPresenter != null)
                mPresenter.getMobileBill(etServiceNumber.getText().toString().trim(), "false", "", null, true);
        }
    }

    @OnClick(R.id.add_cart)
    void onAddCartClicked() {
        // Validates first, then asks for confirmation; the cart request is sent only from the
        // dialog's confirm button.
        if (checkData()) {
            if (mPresenter != null)
                showMessageDialog(getString(R.string.msg_hint),
                        getString(R.string.msg_confirm_pay_amount), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showLoadingDialog(getString(R.string.msg_submiting));
                                // The request carries the application's common elements, the
                                // trimmed service number and the trimmed amount.
                                PaymentCartReqBean req = PaymentCartReqBean.createActionAdd(((CTMApplication) getApplication()).getCommonElements(), etServiceNumber.getText().toString().trim(), etAmount.getText().toString().trim());
                                showLoadingDialog(getString(R.string.msg_loading));
                                mPresenter.paymentCartReq(req);
                            }
                        }, true);
        }
    }

    /**
     * Checks run in order and the first failure shows its own dialog and returns false; as a side
     * effect a passing number also sets servType.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(etServiceNumber.getText().toString().trim())) {
            showMessageDialog(getString(R.string.msg_input_incorrect), null);
            return false;
        }
        if (StringUtils.isEmpty(etServiceNumber.getText().toString())) {
            showMessageDialog(getString(R.string.msg_input_length_incorrect), null);
            return false;
        }
        // Compared untrimmed, so "123 " against "123" fails; both fields share the same
        // upper-casing filter, so letter case always matches.
        if (!etServiceNumber.getText().toString().equals(etSConfirmerviceNumber.getText().toString())) {
            showMessageDialog(getString(R.string.msg_input_incorrect), null);
            return false;
        }
        if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            showMessageDialog(getString(R.string.msg_no_contribution_amount_hint), null);
            return false;
        }
        // Amounts above 5000 are rejected: "5000.01" fails here while "5000" passes on.
        if (Double.parseDouble(etAmount.getText().toString().trim()) > 5000) {
            showMessageDialog(getString(R.string.msg_max_amount_hint), null);
            return false;
        }
        // Service type by the number's form: "6123" gives "M"; "2812" gives "F" when isNumber
        // accepts its first character; a number isLetter accepts gives "I"; anything else falls
        // back to "M".
        if (etServiceNumber.getText().toString().trim().startsWith("6")) {
            servType = "M";
        } else if (StringUtils.isNumber(String.valueOf(etServiceNumber.getText().toString().trim().charAt(0)))) {
            servType = "F";
        } else if (StringUtils.isLetter(etServiceNumber.getText().toString().trim())) {
            servType = "I";
        } else {
            servType ="M";
        }
        // Accepts only when compareToPrice returns true for the amount against "10"; otherwise
        // shows the contribution-amount dialog, which is not cancelable.
        if (StringUtils.compareToPrice(etAmount.getText().toString().trim(),"10")) {
            return true;
        } else {
            showMessageDialog(getString(R.string.msg_hint),
                    getString(R.string.msg_contribution_amount), null, false);
            return false;
        }
    }

    /**
     * Requests the cart contents without validating the form; the answer arrives in startCart.
     */
    @OnClick(R.id.start_cart)
    void onStartCartClicked() {
        showLoadingDialog(getString(R.string.msg_loading));
        mPresenter.paymentCartReq(PaymentCartReqBean.createActionView(((CTMApplication) getApplication()).getCommonElements()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_other_bill);
        // Registered here and unregistered in onDestroy so isPaidBill can receive PayBillEvent
        // while this screen exists.
        EventBus.getDefault().register(this);
        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        // The intent must carry a "payAfter" extra; this class is appended to its class list
        // before the bean is forwarded.
        payAfterBean.getClses().add(PayOtherBillActivity.class);
        mPresenter = new MobileBillPresenter(this, ((CTMApplication) getApplication()).getCommonElements());

        // The filter returns the entered range in upper case, so "ab12" is stored as "AB12".
        // setFilters replaces any filters already set on these fields.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // 将输入的字母转换为大写字母
            CharSequence part = source.subSequence(start, end);
            // Returning null tells the framework to keep the typed text unchanged, so already
            // upper-case input skips any replacement.
            String upper = part.toString().toUpperCase();
            if (upper.equals(part.toString())) {
                return null;
            }
            // Spans from the input method are copied only when upper-casing kept the length,
            // because a length change such as "ß" to "SS" would leave the span offsets wrong.
            if (part instanceof Spanned && upper.length() == part.length()) {
                SpannableString spannable = new SpannableString(upper);
                TextUtils.copySpansFrom((Spanned) part, 0, part.length(), null, spannable, 0);
                return spannable;
            }
            // Without spans, or when the length changed, the plain upper-case string replaces the
            // typed range.
            return upper;
        };

        // 将自定义的 InputFilter 添加到 EditText 上
        etServiceNumber.setFilters(new InputFilter[]{inputFilter});
        // The confirm field uses the same filter so its text stays comparable with the first field
        // in checkData.
        etSConfirmerviceNumber.setFilters(new InputFilter[]{inputFilter});

        // Every setText in this watcher re-enters it; each rule stops once the text is normalized,
        // so the loop ends after one extra pass.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Strips spaces as they are typed, so "1 0" becomes "10" with the cursor moved to
                // the end.
                if (charSequence.toString().contains(" ")) {
                    String text = charSequence.toString().replace(" ", "");
                    etAmount.setText(text);
                    etAmount.setSelection(text.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(" ")) {
                    String text = editable.toString().replace(" ", "");
                    etAmount.setText(text);
                    etAmount.setSelection(text.length());
                }
                // A leading decimal point clears the field, so ".5" cannot be entered.
                if (editable.toString().trim().startsWith(".")) {
                    etAmount.setText("");
                    return;
                }
                // Cuts extra decimals: in "12.345" the point sits at index 2 and length is 6, so
                // 6-1-2=3 exceeds 2 and subSequence(0, 5) keeps "12.34".
                if (editable.toString().trim().contains(".") &&
                        editable.toString().trim().length() - 1 - editable.toString().trim().indexOf(".") > 2) { //限制小数位数最多只能2位
                    CharSequence text = editable.toString().trim().subSequence(0, editable.toString().trim().indexOf(".") + 3);
                    etAmount.setText(text);
                    etAmount.setSelection(text.length());
                }
                // Removes leading zeros while leaving "0." alone: "05" becomes "5" and "00"
                // becomes "0", while "0.5" passes because its second character is the point.
                if (editable.toString().trim().startsWith("0") && editable.toString().trim().length() > 1) { //只能输入一个0
                    if (!editable.toString().substring(1, 2).equals(".")) {
                        if (!editable.toString().contains(".")) { //如果不包含小数点，转int
                            String text = String.valueOf(Integer.parseInt(editable.toString()));
                            etAmount.setText(text);
                            if (!TextUtils.isEmpty(text))
                                etAmount.setSelection(text.length());
                        } else { //包含小数点，如果第一个字符为0则转int
                            // With a point, only the integer part is normalized: "05.3" splits
                            // into "05" and "3" and becomes "5.3".
                            String[] split = editable.toString().split("\\.");
                            if (split.length == 0) {
                                etAmount.setText("");
                            } else {
                                String text = Integer.parseInt(split[0]) + "." + (split.length > 1 ? split[1] : "");
                                etAmount.setText(text);
                                if (!TextUtils.isEmpty(text))
                                    etAmount.setSelection(text.length());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Also set again in onResume after the locale is applied.
     */
    @Override
    public void setTitle() {
        titleBar.setText(R.string.title_payment_other_bill);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears down, pairing the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void onSearchError(String errMessage) {
        dismissLoadingDialog();
        showMessage(errMessage);
    }

    @Override
    public void showMobileBill(MobileBillSummaryResponse mobileBillSummaryEnvelope) {
        dismissLoadingDialog();
        if (mobileBillSummaryEnvelope == null) {
            return;
        }
        if ("001".equals(mobileBillSummaryEnvelope.getStatus()) && StringUtils.compareToDouble("0.00", mobileBillSummaryEnvelope.getAcctAmount())) {
            showMessageDialog(getString(R.string.msg_hint),
                    getString(R.string.msg_confirm_pay_amount),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PayBean bean = new PayBean();
                            bean.setAcctNo(mobileBillSummaryEnvelope.getAcctNo());
                            bean.setServNumber(etServiceNumber.getText().toString().trim());
                            // Pay type "B" and the servType set by checkData travel with the bean
                            // to PayActivity.
                            bean.setPayType("B");
                            bean.setServType(servType);
                            bean.setTransAmt(etAmount.getText().toString().trim());
                            // Both dates must split on "/" into at least three parts, which are
                            // joined in reverse order: parts p0/p1/p2 become p2p1p0 with no
                            // separator.
                            String[] billIssueDate = mobileBillSummaryEnvelope.getBillIssueDate().split("/");
                            bean.setBillIssueDate(billIssueDate[2] + billIssueDate[1] + billIssueDate[0]);
                            String[] bilDueDate = mobileBillSummaryEnvelope.getPayDueDate().split("/");
                            bean.setBillDueDate(bilDueDate[2] + bilDueDate[1] + bilDueDate[0]);
                            bean.setCommodityName(getString(R.string.msg_bill_number) + mobileBillSummaryEnvelope.getAcctNo());

                            // Passes the extended payAfter bean and the built PayBean on, with a
                            // back-button title for the next screen.
                            Intent intent = new Intent(PayOtherBillActivity.this, PayActivity.class);
                            intent.putExtra("payAfter", payAfterBean);
                            intent.putExtra("payBean", bean);
                            intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
                            startActivity(intent);
                        }
                    }, true);
        } else {
            showMessageDialog(getString(R.string.msg_not_bill_hint), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language "C" in the common elements selects "zh", anything else "en"; it is reapplied on
        // each resume.
        String str = "en";
        if ("C".equals(((CTMApplication) getApplication()).getCommonElements().getLang())) {
            str = "zh";
        }
        setLanguage(str);
        // Set after the locale change so the title uses the new language.
        titleBar.setText(R.string.title_payment_other_bill);
    }

    /**
     * Changes the locale of this activity's resources in place, so later getString calls return
     * text in that language.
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
    public void setPresenter(MobileBillContract.Presenter presenter) {

    }

    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

    @Override
    public void startCart(String paymentCartBean) {
        dismissLoadingDialog();
        Intent intent = new Intent(this, BillCartActivity.class);
        // The cart response string is passed under the simple class name of PaymentCartListBean as
        // the extra key.
        intent.putExtra(PaymentCartListBean.class.getSimpleName(), paymentCartBean);
        startActivity(intent);
    }

    @Override
    public void paymentCartReqAddSuccess(String message) {
        dismissLoadingDialog();
        showMessage(message);
        etAmount.setText("");
        etSConfirmerviceNumber.setText("");
        etServiceNumber.setText("");
    }

    /**
     * Delete results are not used on this screen, so the callback does nothing.
     */
    @Override
    public void paymentCartReqDelSuccess() {

    }

}
