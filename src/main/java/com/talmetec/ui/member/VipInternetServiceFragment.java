/*
 * Login form for a customer number plus the last digits of an identifier, hosted by
 * MemberVipLoginActivity. The login button and the keyboard's done action both run search. search
 * validates both fields and either shows an alert about what is missing or passes the values to
 * the activity's login method with the type code "I". The register, forgot-password and
 * introduction buttons only ask the activity to open the matching page. The fragment must
 * therefore be attached to a MemberVipLoginActivity.
 */
package com.talmetec.ui.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.utils.StringUtils;

public class VipInternetServiceFragment extends Fragment {

    @BindView(R.id.edit_customer_mobile)
    EditText customerMobile;
    @BindView(R.id.edit_number_last)
    EditText numberLast;
    Unbinder unbinder;

    @OnClick(R.id.btn_register)
    void onRegisterClick() {
        ((MemberVipLoginActivity) getActivity()).openRegisterPage();
    }

    @OnClick(R.id.btn_forgetPwd)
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
        // The mobile number is trimmed before it is checked and before it is passed to login.
        String number = customerMobile.getText().toString().trim();

        if (StringUtils.isEmpty(number)) {
            String dialogMsg = getString(R.string.msg_prompt_input_valid_internet);
            showDialog(dialogMsg);
        } else if (StringUtils.isEmpty(numberLast.getText().toString()) || numberLast.getText().toString().trim().length() < 4) {
            String dialogMsg = getString(R.string.msg_customer_id_input);
            showDialog(dialogMsg);
        } else {
            ((MemberVipLoginActivity) getActivity()).login(number, numberLast.getText().toString(), "I", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_internet, container, false);
        unbinder = ButterKnife.bind(this, view);
        numberLast.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's done action runs the same validation as the login button.
                // Returning false lets the system still apply its default handling for the action.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    search();
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.wifi_msg_dialog_title));
        builder.setMessage(msg);
        // The OK button only dismisses the alert; nothing else happens.
        builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
