/*
 * Binds three buttons, two text views and two input fields of WifiResendActivity. Each button is
 * kept both as a typed field on the activity and as a view here, and its debounced listener
 * forwards to one handler. btn_resend_pass forwards to onResetClicked and btn_reset_pass to
 * onResendClicked, as their description strings state. unbind nulls the seven fields, detaches the
 * three listeners and then releases the parent binding.
 */
package com.talmetec.ui.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class WifiResendActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WifiResendActivity target;

  /**
   * Holds the btn_resend_pass view for unbind.
   */
  private View view7f0800de;

  /**
   * Holds the btn_reset_pass view for unbind.
   */
  private View view7f0800df;

  /**
   * Holds the btn_confirm view for unbind.
   */
  private View view7f0800be;

  @UiThread
  public WifiResendActivity_ViewBinding(WifiResendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiResendActivity_ViewBinding(final WifiResendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_resend_pass, "field 'resendPassBtn' and method 'onResetClicked'");
    target.resendPassBtn = Utils.castView(view, R.id.btn_resend_pass, "field 'resendPassBtn'", Button.class);
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pass, "field 'resetPassBtn' and method 'onResendClicked'");
    target.resetPassBtn = Utils.castView(view, R.id.btn_reset_pass, "field 'resetPassBtn'", Button.class);
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
    // These plain fields take no listener, so unbind only nulls them.
    target.wifiMobile = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mobile, "field 'wifiMobile'", TextView.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'newPass'", EditText.class);
    target.confirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_pass, "field 'confirmPass'", EditText.class);
    target.tvSetPassHint = Utils.findRequiredViewAsType(source, R.id.tv_set_pass_hint, "field 'tvSetPassHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onConfirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    WifiResendActivity target = this.target;
    // target is nulled before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resendPassBtn = null;
    target.resetPassBtn = null;
    target.wifiMobile = null;
    target.newPass = null;
    target.confirmPass = null;
    target.tvSetPassHint = null;
    target.confirmBtn = null;

    // Listeners are cleared through the stored views, because the activity's button fields are
    // already null at this point.
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;

    super.unbind();
  }
}
