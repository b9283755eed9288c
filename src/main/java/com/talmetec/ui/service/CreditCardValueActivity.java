/*
 * Collects a prepaid number (entered twice), a reload amount and an 8-digit contact number, then
 * hands a PayBean to PayActivity for credit-card payment. Tapping the amount field, or arriving
 * with an amtId extra, asks the presenter for reload options. showCreditCardReloadMoneyList fills
 * a bottom-sheet list and stores the chosen option in reloadAmtId, displayAmount and offerAmount.
 * onCommitClick checks every field against that shared state, shows a confirmation summary and
 * starts PayActivity from the dialog's OK button. Text watchers clear dependent fields when the
 * number changes, and a PayBillEvent received over EventBus closes the screen.
 */
package com.talmetec.ui.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.service.CreditCardValueContract;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;
import com.talmetec.presenter.service.CreditCardValuePresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.PayActivity;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CreditCardValueActivity extends CommonTitleActivity implements CreditCardValueContract.View {

    /**
     * Intent extra keys read in onCreate to prefill the numbers and to preselect an amount option.
     */
    public static final String PREPDNO = "prepdNo";
    public static final String AMTID = "amtId";
    public static final String CONNECTIONPHONE = "connectionPhone";

    @BindView(R.id.et_mobile_number)
    EditText mobileNumber;

    @BindView(R.id.et_confirm_number)
    EditText confirmNumber;

    @BindView(R.id.et_amount)
    EditText amount;

    @BindView(R.id.et_contact_mobile)
    EditText contactMobile;

    private TextView bottomTitle;
    private ListView amountList;
    private BottomSheetDialog dialog;
    private CreditCardValuePresenter presenter;
    /**
     * Amount id of the chosen option. It stays empty until showCreditCardReloadMoneyList matches
     * amtId or the user picks an item, and onCommitClick refuses to continue while it is empty.
     */
    private String reloadAmtId;
    private String prepdNo;
    private String amtId;
    private String connectionPhone;
    /**
     * Display price and getDebuctPrice value of the chosen option; when the latter is non-empty it
     * becomes the transaction amount.
     */
    private String displayAmount;
    private String offerAmount;

    @OnClick(R.id.et_amount)
    void onReloadClicked() {
        // Options are fetched only once the number is exactly 8 characters and matches the
        // confirmation field, because the presenter queries by this number.
        if (mobileNumber.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_error));
            return;
        }

        if (!mobileNumber.getText().toString().equals(confirmNumber.getText().toString())) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_same_error));
            return;
        }

        getCreditCardReload();
    }

    @OnClick(R.id.btn_commit)
    void onCommitClick() {

        if (mobileNumber.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_error));
            return;
        }

        if (!mobileNumber.getText().toString().equals(confirmNumber.getText().toString())) {
            showMessage(getString(R.string.msg_prepaid_reload_card_number_same_error));
            return;
        }

        // reloadAmtId is set only when an option is chosen or preselected in
        // showCreditCardReload.
        if (StringUtils.isEmpty(reloadAmtId)) {
            showMessage(getString(R.string.msg_prepaid_reload_amount_error));
            return;
        }

        if (contactMobile.getText().length() != 8) {
            showMessage(getString(R.string.msg_prepaid_reload_contact_no_invalid));
            return;
        }

        final String prepaidNumber = mobileNumber.getText().toString();
        final String contactNumber = contactMobile.getText().toString();
        // The body alternates label lines and value lines: prepaid number, display amount, offer
        // amount, contact number, then the fixed credit-card payment method.
        final String message = getString(R.string.msg_prepaid_reload_confirm_prepaid) + "\n"
                + prepaidNumber + "\n"
                + getString(R.string.msg_prepaid_reload_confirm_amount) + "\n"
                + displayAmount + "\n"
                + getString(R.string.msg_prepaid_reload_offer_amt_detail) + "\n"
                + offerAmount + "\n"
                + getString(R.string.msg_prepaid_reload_confirm_contact_no) + "\n"
                + contactNumber + "\n"
                + getString(R.string.msg_prepaid_payment_method) + "\n"
                + getString(R.string.msg_type_credit_card);

        showMessageDialog(
                getString(R.string.msg_prepaid_reload_confirmation),
                message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Runs only when the user confirms, so the PayBean carries the same
                        // numbers that were shown in the dialog; the account number is set to the
                        // prepaid number as well.
                        PayAfterBean payAfter = new PayAfterBean();
                        payAfter.setType(2);
                        payAfter.getClses().add(PrepaidCardReloadActivity.class);
                        payAfter.getClses().add(CreditCardValueActivity.class);

                        PayBean payBean = new PayBean();
                        payBean.setAmtId(reloadAmtId);
                        payBean.setServNumber(prepaidNumber);
                        payBean.setAcctNo(prepaidNumber);
                        payBean.setBillIssueDate(null);
                        payBean.setCommodityName(getString(R.string.msg_appreciation_number) + prepaidNumber);
                        // Offer amount wins when present: with a display price of 100 and an offer
                        // amount of 95 the transaction amount is 95, and with an empty offer it
                        // falls back to 100.
                        if (offerAmount != null && !TextUtils.isEmpty(offerAmount)) {
                            payBean.setTransAmt(offerAmount);
                        } else {
                            payBean.setTransAmt(displayAmount);
                        }
                        payBean.setPayType("PR");
                        payBean.setServType("M");
                        payBean.setContactNo(contactNumber);

                        Intent intent = new Intent(CreditCardValueActivity.this, PayActivity.class);
                        intent.putExtra("payAfter", payAfter);
                        intent.putExtra("payBean", payBean);
                        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));

                        startActivity(intent);
                        dialogInterface.dismiss();
                    }
                },
                true
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_card_value);
        // Registered here and unregistered in onDestroy so that isPaidBill can close this screen
        // while it exists.
        EventBus.getDefault().register(this);

        prepdNo = getIntent().getStringExtra(PREPDNO);
        amtId = getIntent().getStringExtra(AMTID);
        connectionPhone = getIntent().getStringExtra(CONNECTIONPHONE);

        // The numbers are prefilled before the text watchers below are attached, so the prefill
        // does not clear the confirmation or amount fields. contactMobile is prefilled only when
        // prepdNo is present.
        if (!StringUtils.isEmpty(prepdNo)) {
            mobileNumber.setText(prepdNo);
            confirmNumber.setText(prepdNo);
            contactMobile.setText(connectionPhone);
        }

        presenter = new CreditCardValuePresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // The bottom sheet and its list are built once and reused; each options result installs a
        // new adapter and click listener on amountList.
        dialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_list, null);
        bottomTitle = view.findViewById(R.id.tv_title);
        bottomTitle.setText(R.string.msg_prepaid_reload_amount);
        amountList = view.findViewById(R.id.lv_items);
        dialog.setContentView(view);

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the number invalidates the confirmation and the shown amount.
                // Clearing confirmNumber also fires its own watcher, which clears amount again.
                if (!TextUtils.isEmpty(confirmNumber.getText().toString().trim())) {
                    confirmNumber.setText("");
                }

                if (!TextUtils.isEmpty(amount.getText().toString().trim())) {
                    amount.setText("");
                }
            }
        });

        confirmNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(amount.getText().toString().trim())) {
                    amount.setText("");
                }
            }
        });

        // With a preselected amtId the options are fetched at once, using the prefilled number, so
        // the matching option can be applied without opening the picker.
        if (!StringUtils.isEmpty(amtId)) {
            getCreditCardReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics events are sent on every resume, not only on the first display.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "以網上增值");
        sendGAEvent("Reload via \"Online\"", "Load");
    }

    private void getCreditCardReload() {
        // The loading dialog opened here is closed in showCreditCardReloadMoneyList, onSearchError
        // or onCreditCardError.
        showLoadingDialog(getResString(R.string.msg_searching));
        presenter.getCreditCardReloadMoney(mobileNumber.getText().toString());
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_prepaid_reload_add_credit_card));
    }

    @Override
    public void onSearchError(String errMsg) {
        dismissLoadingDialog();
        showMessage(errMsg);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showCreditCardReloadMoneyList(final List<MobilePPShareTopUpListResponse.TopUpAmtListBean> reloadOption) {
        dismissLoadingDialog();

        // The picker opens unless a preselected amount id was matched
        boolean isShow = true;

        // One extra slot holds the cancel entry: for 3 options the array has length 4 and index 3
        // is cancel.
        final String[] items = new String[reloadOption.size() + 1];
        for (int i = 0; i < reloadOption.size(); i++) {
            items[i] = "$" + reloadOption.get(i).getDisplayPrice()
                    + " ("
                    + getString(R.string.msg_prepaid_reload_offer_amt)
                    + reloadOption.get(i).getDebuctPrice()
                    + ")";

            // amtId is compared case-insensitively. A match applies that option directly and keeps
            // the picker closed; if several match, the last one wins.
            if (!StringUtils.isEmpty(amtId) && reloadOption.get(i).getAmtId().equalsIgnoreCase(amtId)) {
                amount.setText(items[i]);
                reloadAmtId = reloadOption.get(i).getAmtId();
                displayAmount = reloadOption.get(i).getDisplayPrice();
                offerAmount = reloadOption.get(i).getDebuctPrice();
                isShow = false;
            }
        }

        // Last entry is the cancel item
        items[reloadOption.size()] = getString(R.string.msg_cancel);

        // Overrides getView only to centre each row's text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        };

        amountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to reloadOption.size() is the cancel row; it keeps the previous
                // selection and just closes the sheet.
                if (position != reloadOption.size()) {
                    amount.setText(items[position]);
                    reloadAmtId = reloadOption.get(position).getAmtId();
                    displayAmount = reloadOption.get(position).getDisplayPrice();
                    offerAmount = reloadOption.get(position).getDebuctPrice();
                }

                dialog.dismiss();
            }
        });

        amountList.setAdapter(adapter);

        if (isShow) {
            dialog.show();
        }
    }

    public void onCreditCardError() {
        dismissLoadingDialog();
        showConfirmMessage(getString(R.string.msg_prepaid_reload_incorrect_id));
    }

    public void showBankToken(String url) {
        dismissLoadingDialog();
    }

    @Override
    public void showTopUpPrompt(String topUppromptMessage) {
        showConfirmMessage(topUppromptMessage);
    }

    @Override
    public void setPresenter(CreditCardValueContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }
}
