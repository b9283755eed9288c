/*
 * Wires SMSLoginFragment's six view fields and three click handlers to the inflated layout, and
 * clears them again in unbind. The get-password and login buttons serve as both field and click
 * target, while btn_select_user is only a click target. Each listener is a
 * DebouncingOnClickListener that drops rapid repeat clicks before calling the fragment.
 */
package com.talmetec.ui.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.rey.material.widget.CheckBox;

public class SMSLoginFragment_ViewBinding implements Unbinder {
  private SMSLoginFragment target;

  private View view2131297436;

  private View view2131297454;

  private View view2131297437;

  @UiThread
  public SMSLoginFragment_ViewBinding(final SMSLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing, so the layout must hold all six bound
    // views plus btn_select_user.
    target.enterMobile = Utils.findRequiredViewAsType(source, R.id.et_enter_mobile, "field 'enterMobile'", AppCompatEditText.class);
    target.enterPass = Utils.findRequiredViewAsType(source, R.id.et_enter_pass, "field 'enterPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_pass, "field 'getPassBtn' and method 'onGetPassClicked'");
    // castView checks that the found view is a Button before it is stored in getPassBtn.
    target.getPassBtn = Utils.castView(view, R.id.btn_get_pass, "field 'getPassBtn'", Button.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onLoginClicked'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131297454 = view;
    // Setting this listener marks the button clickable, which is why the fragment disables
    // loginBtn only after binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.rememberMobile = Utils.findRequiredViewAsType(source, R.id.cb_remember_mobile, "field 'rememberMobile'", CheckBox.class);
    target.forgotPass = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pass, "field 'forgotPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_user, "method 'onSelectUser'");
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable after the field is cleared, so its view fields can
    // still be nulled below.
    SMSLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterMobile = null;
    target.enterPass = null;
    target.getPassBtn = null;
    target.loginBtn = null;
    target.rememberMobile = null;
    target.forgotPass = null;

    // Listeners are removed so the buttons no longer reference the fragment through these
    // callbacks.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
