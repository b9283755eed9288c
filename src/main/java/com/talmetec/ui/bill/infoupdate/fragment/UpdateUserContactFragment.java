/*
 * Edits the contact details of one account chosen from the accounts returned by the account check,
 * then submits them through the shared presenter. initView decodes the JSON list from the fragment
 * arguments, moves the default account to the front and fills the account and language spinners.
 * Each account selection asks the presenter for that account's contact info, which the activity
 * passes back to getAccountContactInfoSuccess to fill the form. A single UpdateInfoSubmitBean
 * gathers account, service number, language, name, email and contact number across these callbacks
 * and is sent on submit.
 */
package com.talmetec.ui.bill.infoupdate.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.talmetec.R;
import com.talmetec.databinding.BillFragmentUpdateContactInfoBinding;
import com.talmetec.model.bill.request.UpdateInfoSubmitBean;
import com.talmetec.model.bill.response.CheckUserServiceNumResponse;
import com.talmetec.model.bill.response.GetAccountContactInfoResponse;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.bill.UpdateUserContactPresenter;
import com.talmetec.ui.bill.infoupdate.UpdateContactActivity;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.utils.string.RexUtils;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserContactFragment extends BaseBindingFragment<BillFragmentUpdateContactInfoBinding> {

    /**
     * Shared request bean: spinner callbacks and the submit click each set their part, so the
     * values persist between selections.
     */
    private UpdateInfoSubmitBean bean = new UpdateInfoSubmitBean();
    private UpdateUserContactPresenter presenter;
    private List<CheckUserServiceNumResponse> checkUserServiceNumResponseList;
    private int maxLength = 8;
    /**
     * Marks the language spinner's first callback, which the Spinner delivers for its initial
     * selection, so the hint stays visible until the user actually chooses.
     */
    private boolean isFirst = true;


    @Override
    public int getLayoutId() {
        return R.layout.bill_fragment_update_contact_info;
    }

    private void setPresenter() {
        if (mContext instanceof UpdateContactActivity) {
            for (CommonPresenter commonPresenter : ((UpdateContactActivity) mContext).getPresenterList()) {
                if (commonPresenter instanceof UpdateUserContactPresenter) {
                    presenter = (UpdateUserContactPresenter) commonPresenter;
                }
            }
        }
    }

    @Override
    protected void initView() {
        setPresenter();
        mViewBinding.appBar.tvTitle.setText(R.string.title_update_contact_info);
        // The arguments must be present; the activity stores the JSON list under the response
        // class name.
        String checkInfoJson = getArguments().getString(CheckUserServiceNumResponse.class.getName());
        if (CodeUtils.isNotEmpty(checkInfoJson)) {
            checkUserServiceNumResponseList = JSON.parseArray(checkInfoJson, CheckUserServiceNumResponse.class);
            CheckUserServiceNumResponse defaultModel = null;
            // The first entry whose defaultValue is true moves to index 0, so the spinner's
            // initial selection loads it. For example, [A, B(default), C] becomes [B, A, C]. A
            // null defaultValue counts as not default.
            for (CheckUserServiceNumResponse temp : checkUserServiceNumResponseList) {
                if (temp.getDefaultValue() != null && temp.getDefaultValue()) {
                    defaultModel = temp;
                    break;
                }
            }
            if (CodeUtils.isNotEmpty(defaultModel)) {
                checkUserServiceNumResponseList.remove(defaultModel);
                checkUserServiceNumResponseList.add(0, defaultModel);
            }
        }
        initAccountSpinner();
        initLanguageSpinner();
        mViewBinding.etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when the field holds a single character at the start, and clears it
                // unless that character is 6; typing 5 into an empty field leaves it empty.
                // Clearing fires this watcher again with empty text, which the length check
                // ignores.
                if (start == 0 && s.length() == 1) {
                    if (s.toString().charAt(0) != '6') {
                        mViewBinding.etContact.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initPreSpinner();
    }

    private void initPreSpinner() {
        // The only prefix entry; submit reads it back through getSelectedItem.
        List<String> preList = new ArrayList<>();
        preList.add(getString(R.string.msg_number_macau_start_853));
        mViewBinding.spContactMobile.setAdapter(new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                preList));
    }


    private void initAccountSpinner() {
        mViewBinding.spAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the reordered list, which matches the labels built below in the
                // same order.
                if (CodeUtils.isNotEmpty(checkUserServiceNumResponseList)) {
                    String accountNumber = checkUserServiceNumResponseList.get(position).getAccountNumber();
                    String serviceNumber = checkUserServiceNumResponseList.get(position).getServiceNumber();
                    bean.setAccountNumber(accountNumber);
                    bean.setServiceNumber(serviceNumber);
                    // The response comes back through the activity's getAccountContactInfoSuccess.
                    presenter.getAccountContactInfo(accountNumber, serviceNumber);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        if (null != checkUserServiceNumResponseList) {
            List<String> list = new ArrayList<>();
            for (CheckUserServiceNumResponse quoteBean : checkUserServiceNumResponseList) {
                // Each label is account-digit, followed by the service number in parentheses when
                // one is present, for example 12345-6  (61234567).
                String numString = CodeUtils.isNotEmpty(quoteBean.getServiceNumber()) ? quoteBean.getAccountNumber() + "-" + quoteBean.getAccountDigit() + "  (" + quoteBean.getServiceNumber() + ")" : quoteBean.getAccountNumber() + "-" + quoteBean.getAccountDigit();
                list.add(numString);
            }
            mViewBinding.spAccount.setAdapter(new ArrayAdapter<>(mContext,
                    android.R.layout.simple_spinner_dropdown_item,
                    android.R.id.text1,
                    list));
        }
    }

    private void initLanguageSpinner() {
        // Tapping the hint opens the language spinner's dropdown.
        mViewBinding.tvLanguageHint.setOnClickListener(new ClickProxy(v -> mViewBinding.spLanguage.performClick()));
        mViewBinding.spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (ENG) maps to English and position 1 (繁體) to Chinese, following the
                // order of the array set as the adapter below.
                if (position == 1) {
                    bean.setNotificationLanguageCode("Chinese");
                }
                if (position == 0) {
                    bean.setNotificationLanguageCode("English");
                }
                if (isFirst) {
                    isFirst = false;
                } else {
                    mViewBinding.tvLanguageHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] language = new String[]{"ENG", "繁體"};
        mViewBinding.spLanguage.setAdapter(new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
                language));
    }

    @Override
    protected void initListener() {
        mViewBinding.appBar.ibBack.setOnClickListener(new ClickProxy(v -> mContext.onBackPressed()));
        mViewBinding.btnSubmit.setOnClickListener(new ClickProxy(v -> {
            try {
                String name = mViewBinding.tvName.getText().toString();
                String contact = mViewBinding.etContact.getText().toString();
                // The contact must be exactly maxLength (8) characters with 6 first. For example,
                // 61234567 passes, while 6123456 and 51234567 fail.
                if (CodeUtils.isEmpty(contact) || contact.length() != maxLength || contact.charAt(0) != '6') {
                    showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                    mViewBinding.etContact.requestFocus();
                    return;
                }
                String email = mViewBinding.etMail.getText().toString();
                if (CodeUtils.isEmpty(email) || !StringUtils.isEmail(email)) {
                    showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_email2));
                    mViewBinding.etMail.requestFocus();
                    return;
                }
                bean.setCustomerName(name);
                bean.setEmailAddress(email);

                // The contact number sent is the digits RexUtils.getSingleNums takes from the
                // selected prefix label, followed by the typed number.
                String pre = mViewBinding.spContactMobile.getSelectedItem().toString();
                bean.setContactNumber(RexUtils.getSingleNums(pre) + contact);

                // While the language hint is visible, a submit tap hides it and opens the language
                // picker instead of sending; a later tap, with the hint gone, reaches
                // updateInfoSubmit.
                if (mViewBinding.tvLanguageHint.getVisibility() == View.VISIBLE) {
                    mViewBinding.tvLanguageHint.setVisibility(View.GONE);
                    mViewBinding.spLanguage.performClick();
                    return;
                }
                presenter.updateInfoSubmit(bean);
            } catch (Exception e) {

            }
        }));
    }

    public void getAccountContactInfoSuccess(GetAccountContactInfoResponse accountContactInfoResponse) {
        // The form is filled 200 ms later through a post on the prefix spinner, and the response
        // fields replace whatever the previous account left in the form.
        mViewBinding.spContactMobile.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every account load shows the language hint again, so submit opens the language
                // picker once more before sending.
                mViewBinding.tvLanguageHint.setVisibility(View.VISIBLE);
                mViewBinding.tvName.setText(accountContactInfoResponse.getCustomerName());
                mViewBinding.etContact.setText(accountContactInfoResponse.getContactNumber());
                mViewBinding.etMail.setText(accountContactInfoResponse.getEmailAddress());
            }
        }, 200);
    }

    @Override
    protected void initObserve() {

    }
}
