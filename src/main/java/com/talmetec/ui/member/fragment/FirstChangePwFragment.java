/*
 * Screen for a member's first password change, which can also set or update the member's contact
 * mobile number. initView reads the member record and the current password from the host
 * activity's intent, then initSpinner fills the contact field and picks the dial-prefix entry. The
 * text watchers on the contact and code fields decide whether a verification code is needed by
 * creating or clearing verifyCode, and they recolour the submit button. The submit handler checks
 * the form and calls the presenter, and the presenter reports back through
 * resetMemberPasswordResponse, getVCodeReqSuccess or onSearchError.
 */
package com.talmetec.ui.member.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.contract.member.MemberPointContract;
import com.talmetec.databinding.MemberActivityFirstChangePwBinding;
import com.talmetec.model.common.VerifyCode;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.member.MemberPointPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;
import com.talmetec.utils.string.RexUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class FirstChangePwFragment extends BaseBindingFragment<MemberActivityFirstChangePwBinding> implements MemberPointContract.ResetPwView {
    /**
     * Subscription for the 60-second resend countdown; onDestroy disposes it so ticks stop once
     * the screen is gone.
     */
    private Disposable dpCountDown;
    private MemberPointPresenter memberPointPresenter;
    /**
     * Member data from the intent; its contact number and dial prefix are the baseline that
     * decides whether a typed number needs verification.
     */
    GetMemberPointsResponse response;
    /**
     * Non-null means the submit must include a verification code; null means the typed number
     * equals the stored one and no code is sent.
     */
    VerifyCode verifyCode;
    /**
     * The default of 8 applies unless the initial or a later spinner selection sets another limit.
     */
    int maxLength = 8;
    /**
     * Current password from the intent extra "PW", passed unchanged to the reset request.
     */
    private String oldPw;

    @Override
    protected void initView() {
        memberPointPresenter = new MemberPointPresenter(this, CTMApplication.getAppContext().getCommonElements());
        addPresenter(memberPointPresenter);
        mViewBinding.appbar.tvTitle.setText(R.string.title_first_change_pw);
        Intent intent = mContext.getIntent();
        response = intent.getParcelableExtra(GetMemberPointsResponse.class.getSimpleName());
        oldPw = intent.getStringExtra("PW");
        // Without member data or the old password no request can be built, so the user only sees
        // an error dialog that closes the screen, and initSpinner is skipped.
        if (CodeUtils.isEmpty(response) || CodeUtils.isEmpty(oldPw)) {
            showConfirmMessage(getString(R.string.msg_common_error), dialog -> mContext.finish());
            return;
        }
        initSpinner();


    }

    @Override
    protected void initListener() {
        mViewBinding.appbar.ibBack.setOnClickListener(new ClickProxy(view -> mContext.finish()));
        mViewBinding.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etContactStr = mViewBinding.etContact.getText().toString();
                // The code is only requested for a number of exactly the current length, for
                // example 8 digits for a Macau prefix or 11 for mainland China.
                if (etContactStr.length() != maxLength) {
                    showMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                    return;
                } else {
                    String selectedItem = mViewBinding.spContactMobile.getSelectedItem().toString();
                    showLoadingDialog(getResString(R.string.msg_searching));
                    // The number sent is the prefix value taken from the selected spinner label,
                    // joined directly in front of the typed local number.
                    memberPointPresenter.getVerifyCodeReq(response.getMemberId(), RexUtils.getSingleNums(selectedItem)+etContactStr);
                    // Records the number the code was sent to. The submit handler rejects a later
                    // mismatch, and any edit that recreates verifyCode discards this record.
                    verifyCode.setMobileNo(mViewBinding.etContact.getText().toString());
                }
            }
        });
        mViewBinding.etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String selectPrefix = mViewBinding.spContactMobile.getSelectedItem().toString();
                // 澳门号码须以6开头，中国内地号码须以1开头，否则清空输入
                if (selectPrefix.equals(getString(R.string.msg_number_macau_start_853)) && !s.toString().startsWith("6")) {
                    mViewBinding.etContact.getText().clear();
                } else if (selectPrefix.equals(getString(R.string.msg_number_china_start)) && !s.toString().startsWith("1")) {
                    mViewBinding.etContact.getText().clear();
                }

                // Only a complete number is compared with the stored one; anything shorter always
                // keeps the code panel visible and needs a code.
                if (s.length() == maxLength) {
                    String selectedItem = mViewBinding.spContactMobile.getSelectedItem().toString();
                    //当contact与获取的一致时，隐藏验证码UI，不一致才让用户输入验证码
                    if (response != null && RexUtils.getSingleNums(selectedItem).equals(response.getDialPrefixNo()) && s.toString().trim().equals(response.getContactNum())) {
                        mViewBinding.clVCode.setVisibility(View.GONE);
                        verifyCode = null;

                    } else {
                        mViewBinding.clVCode.setVisibility(View.VISIBLE);
                        mViewBinding.etVCode.getText().clear();
                        // The new VerifyCode is created in a post, so it is assigned after this
                        // watcher call returns, and checkAndChangeButtonColor below still sees the
                        // previous value.
                        mViewBinding.clVCode.post(() -> {
                            verifyCode = new VerifyCode();
                        });
                    }
                } else {
                    mViewBinding.clVCode.setVisibility(View.VISIBLE);
                    verifyCode = new VerifyCode();
                }
                // Runs on every edit, including the clears above, so the button colour follows the
                // current field state.
                checkAndChangeButtonColor();
            }
        });
        //提交
        mViewBinding.btnSubmit.setOnClickListener(new ClickProxy(view -> {
            // Rule for the new password: at least 8 characters that pass
            // StringUtils.isLetterDigit. For example, a 7-character entry such as "abc1234" is
            // rejected before any other check.
            String newPw = mViewBinding.etNewPwd.getText().toString().trim();
            if (newPw.length() < 8 || !StringUtils.isLetterDigit(newPw)) {
                showConfirmMessage(getString(R.string.text_member_reset_pwd_empty));
                return;
            }
            if (!mViewBinding.etNewPwdConfirm.getText().toString().trim().equals(newPw)) {
                showConfirmMessage(getString(R.string.text_member_reset_pwd_not_same));
                return;
            }
            String contact = mViewBinding.etContact.getText().toString();
            if (CodeUtils.isEmpty(contact)) {
                showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                return;
            }
            //如果有校验码，匹配通过后，再继续，
            if (verifyCode != null) {
                // These checks apply only when a code is required: full-length number, exactly 6
                // code characters, and the same number the code was requested for.
                if (contact.length() != maxLength) {
                    mViewBinding.etContact.requestFocus();
                    showConfirmMessage(getString(R.string.msg_subspn_directsale_incorrect_contact_no));
                    return;
                }
                String etVCodeStr = mViewBinding.etVCode.getText().toString();
                if (StringUtils.isEmpty(etVCodeStr) || etVCodeStr.length() != 6) {
                    mViewBinding.etVCode.requestFocus();
                    showConfirmMessage(String.format(getString(R.string.gift_give_receive_verification_hint), "6"));
                    return;
                }
                if (!contact.equals(verifyCode.getMobileNo())) {
                    showConfirmMessage(getString(R.string.msg_verify_code_error));
                    return;
                }
                showLoadingDialog(getString(R.string.msg_loading));
                String mobileNo = RexUtils.getSingleNums(mViewBinding.spContactMobile.getSelectedItem().toString());
                memberPointPresenter.resetMemberPasswordReq(response.getMemberId(), oldPw, newPw, etVCodeStr, mobileNo, contact);
            } else {
                showLoadingDialog(getString(R.string.msg_loading));
                // No code was needed, so the contact fields go as nulls and the request carries
                // only the password change.
                memberPointPresenter.resetMemberPasswordReq(response.getMemberId(), oldPw, newPw, null,null,null);
            }
        }));
        mViewBinding.etVCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAndChangeButtonColor();
            }
        });
    }

    private void initSpinner() {
        // A missing contact number becomes an empty field, which shows the code panel and the
        // "add" hint instead of the "update" hint.
        mViewBinding.etContact.setText(response.getContactNum() == null ? "" : response.getContactNum());
        if (CodeUtils.isEmpty(mViewBinding.etContact.getText().toString())) {
            mViewBinding.clVCode.setVisibility(View.VISIBLE);
            mViewBinding.tvContactHint.setText(R.string.member_first_change_pw_contact_add_hint);
        } else {
            mViewBinding.tvContactHint.setText(R.string.member_first_change_pw_contact_update_hint);
        }
        checkAndChangeButtonColor();
        String[] numberTypes = getResources().getStringArray(R.array.msg_member_number_types);
        int selectedItem = 0;
        // Picks the spinner entry whose extracted prefix equals the member's dial prefix, and
        // falls back to entry 0 if none match or no prefix is stored. Only the mainland China
        // entry raises maxLength to 11; every other match keeps 8.
        if (CodeUtils.isNotEmpty(response.getDialPrefixNo())) {
            for (int i = 0; i < numberTypes.length; i++) {
                String dia = RexUtils.getSingleNums(numberTypes[i]);
                if (response.getDialPrefixNo().equals(dia)) {
                    selectedItem = i;
                    if (numberTypes[i].equals(getString(R.string.msg_number_china_start))) {
                        maxLength = 11;
                    }
                    break;
                }
            }

        }
        mViewBinding.etContact.setText(response.getContactNum());
        mViewBinding.spContactMobile.setAdapter(
                new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, Arrays.asList(numberTypes)));
        // The false argument turns off the selection animation.
        mViewBinding.spContactMobile.setSelection(selectedItem, false);
        // The listener is attached in a post, after the adapter and the selection above are set,
        // so that setup is meant not to run the clearing logic below.
        mViewBinding.spContactMobile.post(() -> mViewBinding.spContactMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching prefix always wipes the typed number, because the old digits may not
                // suit the new length or leading-digit rule.
                mViewBinding.etContact.setText("");
                String selectPrefix = mViewBinding.spContactMobile.getSelectedItem().toString();
                // Both Macau entries use 8 digits and China uses 11; any other entry keeps the
                // previous maxLength.
                if (selectPrefix.equals(getString(R.string.msg_number_macau_start_853)) || selectPrefix.equals(getString(R.string.msg_number_macau_start_852))) {
                    maxLength = 8;
                } else if (selectPrefix.equals(getString(R.string.msg_number_china_start))) {
                    maxLength = 11;
                }
                // The length filter is applied only here, so until the user changes the prefix the
                // field has no length cap.
                mViewBinding.etContact.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength)
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }));
    }

    @Override
    protected void initObserve() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.member_activity_first_change_pw;
    }

    @Override
    public String getResString(int res) {
        return null;
    }

    @Override
    public void setPresenter(MemberPointContract.Presenter presenter) {

    }

    /**
     * Changes only the colour as a hint to the user; the button stays clickable, and the submit
     * handler does the actual validation.
     */
    final void checkAndChangeButtonColor() {
        // Grey while a code is required but the code or contact field is empty.
        if (verifyCode != null && (CodeUtils.isEmpty(mViewBinding.etVCode.getText().toString()) || CodeUtils.isEmpty(mViewBinding.etContact.getText().toString()))) {
            mViewBinding.btnSubmit.setBackgroundColor(mContext.getColor(R.color.mediumGray));
        } else if (mViewBinding.clVCode.getVisibility() == View.VISIBLE && mViewBinding.etVCode.getText().toString().length() != 6) {
            mViewBinding.btnSubmit.setBackgroundColor(mContext.getColor(R.color.mediumGray));
        } else {
            mViewBinding.btnSubmit.setBackgroundColor(mContext.getColor(R.color.common_blue));
        }
    }

    @Override
    public void resetMemberPasswordResponse(BaseResponse response) {
        dismissLoadingDialog();
        // Only success is handled, with a dialog that closes the screen on confirm; any other
        // status only dismisses the loading dialog.
        if (WsdlReturnCode.isSuccess(response.getStatus())) {
            showMessageDialog(getString(R.string.text_member_reset_pwd_success), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mContext.finish();
                }
            });
        }
    }

    @Override
    public void getVCodeReqSuccess() {
        dismissLoadingDialog();
        mViewBinding.btnCode.setEnabled(false);
        // interval emits 0, 1, 2 and so on, one per second, and takeUntil also passes the 60 that
        // stops it. The button therefore shows 60 after the first second and counts down to 0, and
        // then completion re-enables it and restores its label.
        dpCountDown = Observable.interval(1, TimeUnit.SECONDS).takeUntil(aLong -> aLong == 60).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            long l = 60 - aLong;
            mViewBinding.btnCode.setText(String.valueOf(l));
        }, throwable -> {
            LogUtils.e(throwable.getLocalizedMessage());
            CrashReport.postCatchedException(throwable);
        }, () -> {
            mViewBinding.btnCode.setEnabled(true);
            mViewBinding.btnCode.setText(getString(R.string.msg_verification_code));
        });
    }

    @Override
    public void onSearchError(String errorMessage) {
        dismissLoadingDialog();
        showConfirmMessage(errorMessage);
    }

    @Override
    public void onDestroy() {
        // Null when no code was ever requested, so the countdown was never started.
        if (dpCountDown != null) {
            dpCountDown.dispose();
        }
        super.onDestroy();

    }
}
