/*
 * Wires FixedPhoneVipFragment's two text fields and five buttons to the inflated view.
 * ButterKnife.bind creates it in onCreateView and returns it as the Unbinder that the fragment
 * calls in onDestroyView. Each button gets a debouncing listener that calls one fragment method,
 * and the button is kept in a field so unbind can detach it. Unlike the activity bindings, it has
 * no parent binding and takes the fragment's view as its source directly.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class FixedPhoneVipFragment_ViewBinding implements Unbinder {
    private FixedPhoneVipFragment target;

    /**
     * One field per button, each holding the view so unbind can remove its listener.
     */
    private View registerButton;
    private View forgetPwdButton;
    private View resetPwdButton;
    private View introduceButton;
    private View loginButton;

    @UiThread
    public FixedPhoneVipFragment_ViewBinding(final FixedPhoneVipFragment target, View source) {
        this.target = target;

        target.customerMobile = Utils.findRequiredViewAsType(source, R.id.edit_customer_mobile, "field 'customerMobile'", EditText.class);
        target.numberLast = Utils.findRequiredViewAsType(source, R.id.edit_number_last, "field 'numberLast'", EditText.class);

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the method in the error message.
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'openRegisterPage'");
        registerButton = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRegisterPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgetPwd, "method 'openForgetPwdPage'");
        forgetPwdButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openForgetPwdPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resetPwd, "method 'openResetPwdPage'");
        resetPwdButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openResetPwdPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_introduce, "method 'openIntroducePwdPage'");
        introduceButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openIntroducePwdPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedPhoneVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail the check above and throw.
        this.target = null;

        target.customerMobile = null;
        target.numberLast = null;

        // Listeners are detached from the buttons themselves, because the views can outlive this
        // binding.
        registerButton.setOnClickListener(null);
        registerButton = null;
        forgetPwdButton.setOnClickListener(null);
        forgetPwdButton = null;
        resetPwdButton.setOnClickListener(null);
        resetPwdButton = null;
        introduceButton.setOnClickListener(null);
        introduceButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
