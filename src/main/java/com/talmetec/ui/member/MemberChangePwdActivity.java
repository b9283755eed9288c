/*
 * Lets a logged-in member change their password. onSubmit checks the three fields in order and
 * stops at the first failure with a confirm message; otherwise it shows a loading dialog and asks
 * MemberPointPresenter to reset the password. The presenter answers through
 * resetMemberPasswordResponse or onSearchError, and both close the loading dialog. The member id
 * comes from memberInfo, which onCreate fills, so onCreate must run before any submit.
 */
package com.talmetec.ui.member;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.contract.member.MemberPointContract;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.GetBirthdayPopupResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.member.MemberPointPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.talmetec.utils.StringUtils;

/**
 * Description: 會員更改密碼
 */
public class MemberChangePwdActivity extends CommonTitleActivity implements MemberPointContract.View,
        MemberPointContract.ResetPwView {
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;

    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;

    @BindView(R.id.et_new_pwd_confirm)
    EditText et_new_pwd_confirm;

    private MemberPointPresenter presenter;
    private GetMemberPointsResponse memberInfo;

    /**
     * Each field is trimmed before checking, so an old password of only spaces counts as empty.
     * The new password needs at least 8 characters and must also pass StringUtils.isLetterDigit,
     * so "abc1234" (7) is rejected while "abc12345" (8) goes on to that check.
     */
    @OnClick(R.id.btn_submit)
    void onSubmit() {

        String old_password = et_old_pwd.getText().toString().trim();
        if (StringUtils.isEmpty(old_password)) {
            showConfirmMessage(getString(R.string.text_member_reset_pwd_empty));
            return;
        }

        String new_password = et_new_pwd.getText().toString().trim();
        if (new_password.length() < 8 || !StringUtils.isLetterDigit(new_password)) {
            showConfirmMessage(getString(R.string.text_member_reset_pwd_empty));
            return;
        }

        String new_password_confirm = et_new_pwd_confirm.getText().toString().trim();
        // Both values are already trimmed, so trailing spaces in either box do not cause a
        // mismatch.
        if (!new_password_confirm.equals(new_password)) {
            showConfirmMessage(getString(R.string.text_member_reset_pwd_not_same));
            return;
        }

        showLoadingDialog(getString(R.string.msg_loading));
        presenter.resetMemberPasswordReq(memberInfo.getMemberId(), old_password, new_password);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_member_pwd);
        presenter = new MemberPointPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
        // The application's member record is preferred; the intent extra, keyed by the response
        // class's simple name, is read only when the application holds none.
        memberInfo = ((CTMApplication) getApplication()).getUsingMemberPointResponse();
        if (memberInfo == null) {
            memberInfo = getIntent().getParcelableExtra(GetMemberPointsResponse.class.getSimpleName());
        }
    }

    @Override
    public void setTitle() {
        titleBar.setText(R.string.msg_contact_change_pwd);
        setOtherMemberLogout();
    }

    @Override
    public void showLoyaltyServiceInfo(GetMemberPointsResponse responseBeen) {

    }

    @Override
    public void resetMemberPasswordResponse(BaseResponse responseBeen) {
        dismissLoadingDialog();
        // Only a success status gets a dialog, and its button finishes the activity. Any other
        // status just removes the loading dialog and leaves the form as it was.
        if (WsdlReturnCode.isSuccess(responseBeen.getStatus())) {
            showMessageDialog(getString(R.string.text_member_reset_pwd_success), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
    }

    @Override
    public void getVCodeReqSuccess() {

    }

    @Override
    public String getResString(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    public void setPresenter(MemberPointContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String message) {
        dismissLoadingDialog();
        showMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單","更改登錄密碼");
    }

    @Override
    public void showBirthdayPopupWithNonActivation(GetBirthdayPopupResponse responseBeen) {

    }
}
