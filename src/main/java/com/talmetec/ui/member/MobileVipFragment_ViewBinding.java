/*
 * Connects MobileVipFragment to its inflated view by filling its two EditText fields and attaching
 * debounced listeners that call the fragment's five click methods. The button views are kept here
 * so unbind can detach those listeners and drop every reference. Unbind may run only once.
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

public class MobileVipFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private MobileVipFragment target;

  /**
   * The button views are stored only so unbind can remove their listeners.
   */
  private View btnRegister;
  private View btnForgetPwd;
  private View btnResetPwd;
  private View btnIntroduce;
  private View btnLogin;

  @UiThread
  public MobileVipFragment_ViewBinding(final MobileVipFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all seven views.
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.edit_customer_mobile, "field 'customerMobile'", EditText.class);
    target.numberLast = Utils.findRequiredViewAsType(source, R.id.edit_number_last, "field 'numberLast'", EditText.class);
    btnRegister = Utils.findRequiredView(source, R.id.btn_register, "method 'openRegisterPage'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap acts once.
    btnRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it.
        target.openRegisterPage();
      }
    });
    btnForgetPwd = Utils.findRequiredView(source, R.id.btn_forgetPwd, "method 'openForgetPwdPage'");
    btnForgetPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openForgetPwdPage();
      }
    });
    btnResetPwd = Utils.findRequiredView(source, R.id.btn_resetPwd, "method 'openResetPwdPage'");
    btnResetPwd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openResetPwdPage();
      }
    });
    btnIntroduce = Utils.findRequiredView(source, R.id.btn_introduce, "method 'openIntroducePwdPage'");
    btnIntroduce.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openIntroducePwdPage();
      }
    });
    btnLogin = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    btnLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileVipFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerMobile = null;
    target.numberLast = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into the fragment.
    btnRegister.setOnClickListener(null);
    btnRegister = null;
    btnForgetPwd.setOnClickListener(null);
    btnForgetPwd = null;
    btnResetPwd.setOnClickListener(null);
    btnResetPwd = null;
    btnIntroduce.setOnClickListener(null);
    btnIntroduce = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
