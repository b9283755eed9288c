/*
 * Login form shown inside MemberVipLoginActivity, which it reaches by casting getActivity(). A
 * radio group switches between two account types, and each switch clears both fields and changes
 * the label, hint and keyboard type. The login button, or Done on the second field, validates the
 * input and passes it to the activity's login method along with which type is selected. The other
 * buttons only forward to activity pages, and validation errors appear in a simple OK dialog.
 */
package com.talmetec.ui.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.utils.StringUtils;

public class NewMobileVipFragment extends Fragment {
    @BindView(R.id.edit_customer_mobile)
    EditText customerMobile;
    @BindView(R.id.edit_number_last)
    EditText numberLast;
    @BindView(R.id.rb_ctm)
    RadioButton rb_ctm;
    @BindView(R.id.rb_nonctm)
    RadioButton rb_nonctm;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.tv_id)
    TextView tv_id;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * Each button casts the host activity, so hosting this fragment in any other activity throws
     * ClassCastException on click.
     */
    @OnClick(R.id.btn_reset_pwd)
    void onResetPwdClick() {
        ((MemberVipLoginActivity) getActivity()).openResetPwdPage();
    }

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        ((MemberVipLoginActivity) getActivity()).openRegisterPage();
    }

    @OnClick(R.id.btn_forget_pwd)
    void onForgetPwd() {
        ((MemberVipLoginActivity) getActivity()).openForgetPwdPage();
    }

    @OnClick(R.id.btn_introduce)
    void onOpenIntroduce() {
        ((MemberVipLoginActivity) getActivity()).openIntroducePwdPage();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        search();
    }

    private void search() {
        String inputAccount = customerMobile.getText().toString();
        String lastNum = numberLast.getText().toString();
        // Lengths are checked after trimming, but the untrimmed text is passed to login.
        // "12345678" passes, while " 1234567 " trims to 7 characters and fails. The account is
        // checked first, so the second field's message appears only once the account is valid.
        if (!StringUtils.isEmpty(inputAccount) && inputAccount.trim().length() == 8){
            if(!StringUtils.isEmpty(lastNum) && lastNum.trim().length() >= 4){
                ((MemberVipLoginActivity) getActivity()).login(inputAccount,lastNum, "N",isCTMCountLogin());

            }else{
                showDialog(getString(R.string.msg_customer_id_input));
            }
        }else{
            showDialog(getString(R.string.msg_mobile_input));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_mobile_vip_new, container, false);
        unbinder = ButterKnife.bind(this, convertView);
        // Done on the second field submits like the login button. Returning false lets the
        // editor's default Done handling still run.
        numberLast.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                }
                return false;
            }
        });
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Switching type empties both fields, so text typed for one account type is not sent as
        // the other. The first type takes digits only and the second takes free text.
        rg_type.setOnCheckedChangeListener((group, checkedId) -> {
            customerMobile.setText("");
            numberLast.setText("");
            switch (checkedId){
                case R.id.rb_ctm:
                    tv_id.setText(R.string.msg_customer_service_no);
                    customerMobile.setHint(R.string.msg_customer_service_no);
                    customerMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case R.id.rb_nonctm:
                    tv_id.setText(R.string.msg_customer_user_id);
                    customerMobile.setHint(R.string.msg_customer_user_id);
                    customerMobile.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
        });
        // The first type is selected each time the view is created.
        rg_type.check(R.id.rb_ctm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView once the fragment's view is gone.
        unbinder.unbind();
    }

    private void showDialog(String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());
        alertDialog.setTitle(getString(R.string.wifi_msg_dialog_title));
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(getString(R.string.wifi_popup_ok_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    private boolean isCTMCountLogin(){
        // True for the first account type. The value is sent as the last argument of login.
        return rb_ctm.isChecked();
    }
}
