/*
 * Reads a mobile number and a second credential from two text fields and passes them to the host
 * activity's login once both are non-empty; an empty field shows an alert instead. The other
 * buttons forward to the host's page-opening methods. The exception is register with source 1,
 * which finishes the host with a result code. Every path except that one casts the host to
 * MemberVipLoginActivity. Views are bound in onCreateView and released in onDestroyView.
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

public class MobileVipFragment extends Fragment {
    @BindView(R.id.edit_customer_mobile)
    EditText customerMobile;

    @BindView(R.id.edit_number_last)
    EditText numberLast;

    Unbinder unbinder;
    /**
     * 0 is the default; only the value 1 changes behaviour, in the register click and in
     * onCreateView.
     */
    private int source = 0;

    /**
     * Call before the view is created; setting it later changes what a register click does but
     * never reveals the register button.
     */
    public void setSource(int source) {
        this.source = source;
    }

    @OnClick(R.id.btn_register)
    void openRegisterPage() {
        // With source 1 the host is closed with result code 7756 rather than opening a page inside
        // it; this path does not cast the host.
        if (source == 1) {
            // Opened from another screen: hand the register request back to the caller
            getActivity().setResult(7756);
            getActivity().finish();
            // Passing 0 for both animations makes the screen close without a transition.
            getActivity().overridePendingTransition(0, 0);
        } else {
            ((MemberVipLoginActivity)getActivity()).openRegisterPage();
        }
    }

    @OnClick(R.id.btn_forgetPwd)
    void openForgetPwdPage() {
        ((MemberVipLoginActivity)getActivity()).openForgetPwdPage();
    }

    @OnClick(R.id.btn_resetPwd)
    void openResetPwdPage(){
        ((MemberVipLoginActivity)getActivity()).openResetPwdPage();
    }

    @OnClick(R.id.btn_introduce)
    void openIntroducePwdPage(){
        ((MemberVipLoginActivity)getActivity()).openIntroducePwdPage();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        search();
    }

    private void search() {
        // The mobile field is checked first, so with both fields empty only the mobile message
        // appears.
        if (StringUtils.isEmpty(customerMobile.getText().toString())) {
            showDialog(getString(R.string.msg_update_contact_no_serviceNo));
        }else if (StringUtils.isEmpty(numberLast.getText().toString())) {
            showDialog(getString(R.string.msg_customer_id_pwd_empty));
        } else {
            ((MemberVipLoginActivity)getActivity()).login(customerMobile.getText().toString(), numberLast.getText().toString(), "N", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_vip, container, false);
        // Binding must come before the listener below, since numberLast is null until bound.
        unbinder = ButterKnife.bind(this, view);

        numberLast.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing done on the keyboard in the second field runs the same checks as the
                // login button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    search();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        // The button is only ever made visible here; otherwise it keeps whatever visibility the
        // layout gives it.
        if (source == 1) {
            view.findViewById(R.id.btn_register).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the fragment's references to its views once the view hierarchy is gone.
        unbinder.unbind();
    }

    private void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.wifi_msg_dialog_title));
        builder.setMessage(msg);
        // The listener does nothing; the dialog closes itself when OK is tapped.
        builder.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
