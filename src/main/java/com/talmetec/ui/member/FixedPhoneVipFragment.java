/*
 * Login form with two text fields that are checked for emptiness and then passed to the host
 * MemberVipLoginActivity's login with type "F". The other buttons forward to the host's register,
 * forgot, reset and introduce pages, so the host must be a MemberVipLoginActivity. The source
 * value, set through setSource, changes the register button: with source 1 it is made visible, and
 * pressing it finishes the host with result code 7756 instead of opening the register page.
 */
package com.talmetec.ui.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.utils.StringUtils;

public class FixedPhoneVipFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.edit_customer_mobile)
    EditText customerMobile;
    @BindView(R.id.edit_number_last)
    EditText numberLast;
    /**
     * Defaults to 0; only the value 1 has special handling in this class.
     */
    private int source = 0;

    @OnClick(R.id.btn_register)
    void openRegisterPage() {
        if (source == 1) {
            getActivity().setResult(7756);
            getActivity().finish();
            // Calling overridePendingTransition(0, 0) right after finish turns off the closing
            // animation.
            getActivity().overridePendingTransition(0, 0);
        } else {
            ((MemberVipLoginActivity) getActivity()).openRegisterPage();
        }
    }

    @OnClick(R.id.btn_forgetPwd)
    void openForgetPwdPage() {
        ((MemberVipLoginActivity) getActivity()).openForgetPwdPage();
    }

    @OnClick(R.id.btn_resetPwd)
    void openResetPwdPage() {
        ((MemberVipLoginActivity) getActivity()).openResetPwdPage();
    }

    @OnClick(R.id.btn_introduce)
    void openIntroducePwdPage() {
        ((MemberVipLoginActivity) getActivity()).openIntroducePwdPage();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        search();
    }

    private void search() {
        // The checks run in order, so only the first empty field's message is shown. Both fields
        // must be non-empty before login is called.
        if (StringUtils.isEmpty(customerMobile.getText().toString())) {
            showDialog(getString(R.string.msg_customer_id_name_empty));
        } else if (StringUtils.isEmpty(numberLast.getText().toString())) {
            showDialog(getString(R.string.msg_customer_id_pwd_empty));
        } else {
            ((MemberVipLoginActivity) getActivity()).login(customerMobile.getText().toString(), numberLast.getText().toString(), "F", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixed_phone_vip, container, false);
        unbinder = ButterKnife.bind(this, view);
        numberLast.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 equals EditorInfo.IME_ACTION_DONE, so the keyboard's done key submits the
                // form. Returning false leaves the keyboard's default handling in place.
                if (actionId == 6) {
                    search();
                }
                return false;
            }
        });

        // source is read only while the view is built, so setSource must be called before
        // onCreateView for the button to appear.
        if (source == 1) {
            view.findViewById(R.id.btn_register).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment no longer holds them once its view is gone.
        unbinder.unbind();
    }

    private void showDialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.wifi_msg_dialog_title));
        alertDialog.setMessage(message);
        // The positive button has no action of its own; pressing it just closes the dialog.
        alertDialog.setPositiveButton(getString(R.string.wifi_popup_ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    public void setSource(int source) {
        this.source = source;
    }
}
