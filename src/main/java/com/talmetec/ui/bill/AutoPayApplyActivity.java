/*
 * Collects a customer's credit card details to apply for automatic payment, then offers a survey
 * once the application succeeds. onCreate starts loading the card type and bank choices. Either
 * the chained getCreditCardsTypeSuccess and getCreditCardsBankSuccess callbacks or
 * showDictionaryList fill the two spinners, and their selection listeners keep the cardType and
 * cardBank fields in step with what is shown. onClick checks the inputs in screen order and passes
 * them, with those two codes, to the presenter. updateAutoPaySuccess leads into the survey status
 * calls, and the activity finishes once the survey lookup fails or the survey status is updated.
 */
package com.talmetec.ui.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.contract.home.SurveyContract;
import com.talmetec.contract.macupay.AutoPayApplyContract;
import com.talmetec.model.data.ApplyTypeData;
import com.talmetec.model.json.response.AutoPayApplyResponse;
import com.talmetec.model.json.response.SurveyResponse;
import com.talmetec.net.RequestManager;
import com.talmetec.presenter.home.SurveyPresenter;
import com.talmetec.presenter.macupay.AutoPayApplyPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.ui.home.SurveyActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AutoPayApplyActivity extends CommonTitleActivity implements AutoPayApplyContract.View, SurveyContract.View {

    /**
     * Selector passed to getCreditCardsInfo: CARD_TYPE asks for the card type list and BANK_TYPE
     * for the bank list. The bank request is made only from getCreditCardsTypeSuccess.
     */
    private static final int CARD_TYPE = 1;
    private static final int BANK_TYPE = 2;

    @BindView(R.id.et_account_no)
    EditText et_accountNo;
    @BindView(R.id.sp_cardType)
    AppCompatSpinner sp_cardTypeDesc;
    @BindView(R.id.sp_cardBank)
    AppCompatSpinner sp_cardBankDesc;
    @BindView(R.id.et_cardNumber)
    EditText et_cardNumber;
    @BindView(R.id.et_cardName)
    EditText et_cardName;
    @BindView(R.id.et_idCard)
    EditText et_idCard;
    @BindView(R.id.et_endDate)
    EditText et_endDate;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Codes of the selected card type and bank, sent on submit instead of the spinner text. The
     * list callbacks first set them to the first entry's code, and each spinner selection then
     * overwrites them; cardBank stays null until a bank list arrives.
     */
    private String cardType;
    private String cardBank;

    /**
     * Both are built in onCreate from the application's common elements; setPresenter does not
     * replace them.
     */
    private AutoPayApplyPresenter autoPayApplyPresenter;
    private SurveyPresenter surveyPresenter;

    @OnClick({R.id.tv_link})
    void onLinkClick() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("BACK_TITLE_NAME", getString(R.string.msg_back));
        intent.putExtra("WEB_TITLE", getString(R.string.title_auto_pay_term));

        String lan = ((CTMApplication) this.getApplication()).getCommonElements().getLang();
        // "C" opens the Chinese page, anything else the English one
        String webUrl;
        if ("C".equals(lan)) {
            // The page path and its lang parameter are appended to the shared web view base URL
            // from RequestManager.
            webUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/autopay?lang=cn";
        } else {
            webUrl = RequestManager.CTM_WEBVIEW_BASE_URL + "cmsWeb-1.0/autopay?lang=en";
        }
        intent.putExtra("WEB_URL", webUrl);
        startActivity(intent);
    }

    @OnClick({R.id.btn_submit})
    void onClick() {
        // The account field is disabled and left empty when onCreate puts a known account number
        // in its hint, so empty text falls back to the hint. If the hint is still the reminder
        // string, no account is known and the number counts as missing. Example: extra AcctNo
        // "12345" becomes the hint, so acctNo is "12345".
        String acctNo = et_accountNo.getText().toString();
        if (CodeUtils.isEmpty(acctNo)) {
            acctNo = et_accountNo.getHint().toString();
            if (acctNo.equals(getString(R.string.msg_auto_pay_remind_input_account_no))) {
                acctNo = null;
            }
        }
        // Each check from here stops at the first missing value, shows its reminder and moves
        // focus to that field. The later fields are trimmed first, so input of only spaces counts
        // as empty, while the account number is used untrimmed.
        if (CodeUtils.isEmpty(acctNo)) {
            showConfirmMessage(getString(R.string.msg_auto_pay_remind_input_account_no));
            et_accountNo.requestFocus();
            return;
        }
        String cardNumber = et_cardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            showConfirmMessage(getString(R.string.msg_auto_pay_remind_input_cardNumber));
            et_cardNumber.requestFocus();
            return;
        }
        String cardName = et_cardName.getText().toString().trim();
        if (TextUtils.isEmpty(cardName)) {
            showConfirmMessage(getString(R.string.msg_auto_pay_remind_input_name));
            et_cardName.requestFocus();
            return;
        }
        String idCard = et_idCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showConfirmMessage(getString(R.string.msg_auto_pay_remind_input_idcard));
            et_idCard.requestFocus();
            return;
        }
        String endDate = et_endDate.getText().toString().trim();
        if (TextUtils.isEmpty(endDate)) {
            showConfirmMessage(getString(R.string.msg_auto_pay_remind_input_enddate));
            et_endDate.requestFocus();
            return;
        }

        // The terms box has no field to focus, so only the reminder is shown.
        if (!check_box.isChecked()) {
            showConfirmMessage(getString(R.string.msg_auto_pay_topay_term_remind));
            return;
        }

        // An absent or empty ServNumber extra is sent as null.
        String policyNo = getIntent().getStringExtra("ServNumber");

        FirebaseUtils.getInstance().sendSelfServiceEvent("提交", "申請信用卡自動繳費");

        // updateAutoPaySuccess and onSearchError each dismiss this loading dialog. cardType and
        // cardBank are not read from the form here; they are the codes last set by the spinners or
        // the list callbacks.
        showLoadingDialog(getString(R.string.msg_loading));
        // serv number, acct num, card type, card no, card name, id card, card end date, bank code
        autoPayApplyPresenter.updateAutoPayInfo(CodeUtils.isEmpty(policyNo) ? null : policyNo,
                CodeUtils.isEmpty(acctNo) ? null : acctNo,
                cardType, cardNumber, cardName,
                idCard, endDate, cardBank);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_pay_apply);
        // Gives cardType a value from the local card type array before any list arrives; the list
        // callbacks overwrite it.
        cardType = getResources().getStringArray(R.array.auto_pay_card_type)[0];
        autoPayApplyPresenter = new AutoPayApplyPresenter(this, ((CTMApplication) this.getApplication()).getCommonElements());
        surveyPresenter = new SurveyPresenter(this, ((CTMApplication) this.getApplication()).getCommonElements());

        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Strip CJK ideographs from the ID card input
                if (editable.length() > 0) {
                    // The range test works on single UTF-16 chars, so only characters in
                    // 0x4E00–0x9FFF are removed while digits and Latin letters remain. Each delete
                    // changes the Editable, which makes Android call afterTextChanged again on the
                    // shorter text.
                    for (int index = 0; index < editable.length(); index++) {
                        char ch = editable.charAt(index);

                        if (ch >= 0x4E00 && ch <= 0x9fff) {
                            editable.delete(index, index + 1);
                        }
                    }
                }
            }
        });

        // One dialog covers the card type and bank lists. showDictionaryList (or
        // getCreditCardsBankSuccess) or onSearchError dismisses it.
        showLoadingDialog(getString(R.string.msg_loading));
        autoPayApplyPresenter.getCreditCardsInfo(CARD_TYPE);
        // A known account number from the caller is shown as the hint and the field is locked,
        // which onClick relies on when it falls back to the hint.
        String stringExtra = getIntent().getStringExtra("AcctNo");
        if (!StringUtils.isEmpty(stringExtra)) {
            et_accountNo.setHint(stringExtra);
            et_accountNo.setEnabled(false);
        }

    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_payable_auto_pay);
        backName.setText(R.string.msg_back);
    }

    /**
     * The presenter passed in here is ignored; the activity keeps the one it created in onCreate.
     */
    @Override
    public void setPresenter(AutoPayApplyContract.Presenter presenter) {

    }

    @Override
    public void getCreditCardsTypeSuccess(final AutoPayApplyResponse autoPayApplyResponse) {
        // Fill the card type spinner
        List<String> autoPayList = new ArrayList<>();
        // Names are added in list order, so spinner position i maps to getOutputList().get(i); the
        // selection listener below depends on that.
        for (AutoPayApplyResponse.CardBean cardBean : autoPayApplyResponse.getOutputList()) {
            autoPayList.add(cardBean.getCardTypeDesc());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.item_sp_text_select, autoPayList);
        adapter.setDropDownViewResource(R.layout.item_sp_text);
        // Defaults to the first card type's code, so a value is set even if the user never touches
        // the spinner.
        cardType = autoPayApplyResponse.getOutputList().get(0).getCardType();
        sp_cardTypeDesc.setAdapter(adapter);
        sp_cardTypeDesc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cardType = autoPayApplyResponse.getOutputList().get(position).getCardType();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The bank request is chained here, after the card types are shown, so the two lists load
        // one after the other under the same dialog.
        autoPayApplyPresenter.getCreditCardsInfo(BANK_TYPE);
    }

    @Override
    public void getCreditCardsBankSuccess(final AutoPayApplyResponse autoPayApplyResponse) {
        dismissLoadingDialog();
        // Fill the bank spinner
        List<String> autoPayList = new ArrayList<>();
        for (AutoPayApplyResponse.CardBean cardBean : autoPayApplyResponse.getOutputList()) {
            autoPayList.add(cardBean.getBankDesc());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.item_sp_text_select, autoPayList);
        adapter.setDropDownViewResource(R.layout.item_sp_text);
        // As with card types, the first bank's code is the default until the user picks another.
        cardBank = autoPayApplyResponse.getOutputList().get(0).getBankCode();
        sp_cardBankDesc.setAdapter(adapter);
        sp_cardBankDesc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cardBank = autoPayApplyResponse.getOutputList().get(position).getBankCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showDictionaryList(List<DictionaryBean> cardTypeList, List<DictionaryBean> bankList) {
        // Both lists come from the language dictionaries at once: card types (BankCardType) and
        // banks (CreditCardBank), each shown by name and sent by code.
        dismissLoadingDialog();
        // fillSpinner's return value sets the first code now, and the lambda keeps the field
        // updated on later selections. Example: banks [A with code "001", B with code "002"] set
        // cardBank to "001", and choosing B sets it to "002".
        cardType = fillSpinner(sp_cardTypeDesc, cardTypeList, code -> cardType = code);
        cardBank = fillSpinner(sp_cardBankDesc, bankList, code -> cardBank = code);
    }

    /**
     * Shows each bean's name in list order, so a spinner position indexes the same list, and the
     * selected bean's code goes to onSelected.
     */
    private String fillSpinner(AppCompatSpinner spinner, List<DictionaryBean> list, Consumer<String> onSelected) {
        List<String> names = new ArrayList<>();
        for (DictionaryBean bean : list) {
            names.add(bean.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_sp_text_select, names);
        adapter.setDropDownViewResource(R.layout.item_sp_text);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelected.accept(list.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // An empty list yields null, which clears the matching cardType or cardBank field.
        return list.isEmpty() ? null : list.get(0).getCode();
    }

    @Override
    public void showTermAndCondition(ApplyTypeData data) {
        // The terms open as a web page from tv_link; this screen asks the portal for none.
        dismissLoadingDialog();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * The screen stays open after an error, so the user can correct the input and submit again.
     */
    @Override
    public void onSearchError(String error) {
        dismissLoadingDialog();
        showConfirmMessage(error);
    }

    @Override
    public void updateAutoPaySuccess() {
        dismissLoadingDialog();

        // Tapping the dialog button starts the lookup for the "AutoPay" survey.
        // showGetSurveyResponse and getSurveyStatusFailed each dismiss the searching dialog shown
        // there.
        showMessageDialog(getString(R.string.msg_hint), getString(R.string.msg_subspn_vas_submit_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showLoadingDialog(getResString(R.string.msg_searching));
                sendGAEvent("Survey", "Load");
                surveyPresenter.getSurveyStatus("AutoPay");
            }
        }, false);
    }

    @Override
    public void showGetSurveyResponse(final SurveyResponse.GetStatusRes response) {
        dismissLoadingDialog();
        // The first listener opens the survey and the second declines it. Declining dismisses the
        // dialog and updates the survey status by id; updateSurveyStatusSuccess is the callback
        // that then closes this screen.
        showSurveyDialog(response.getMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opening the survey does not finish this activity, so it stays beneath
                // SurveyActivity.
                Intent intent = new Intent(AutoPayApplyActivity.this, SurveyActivity.class);
                intent.putExtra("WEB_URL", response.getLink());
                intent.putExtra("SURVEY_ID", response.getId());
                startActivity(intent);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                showLoadingDialog(getString(R.string.msg_loading));
                surveyPresenter.updateSurveyStatus(response.getId());
            }
        });
    }

    @Override
    public void getSurveyStatusFailed() {
        // A failed survey lookup still ends the flow, so the screen closes after the successful
        // submit.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateSurveyStatusSuccess() {
        dismissLoadingDialog();
        finish();
    }
}
