/*
 * Connects a NewMobileVipFragment to its inflated layout. The constructor finds six input and
 * selection views by resource id and stores them in the fragment's fields. It then finds five
 * buttons and sends their clicks to the fragment's handler methods. The buttons are kept in this
 * object so unbind can detach their listeners, and unbind may run only once.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class NewMobileVipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NewMobileVipFragment target;

  private View view94;

  private View view97;

  private View view98;

  private View view99;

  private View view100;

  @UiThread
  public NewMobileVipFragment_ViewBinding(final NewMobileVipFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if source lacks the id or the
    // view has another class, so a layout missing any of these ids cannot be bound.
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.edit_customer_mobile, "field 'customerMobile'", EditText.class);
    target.numberLast = Utils.findRequiredViewAsType(source, R.id.edit_number_last, "field 'numberLast'", EditText.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.rb_ctm = Utils.findRequiredViewAsType(source, R.id.rb_ctm, "field 'rb_ctm'", RadioButton.class);
    target.rb_nonctm = Utils.findRequiredViewAsType(source, R.id.rb_nonctm, "field 'rb_nonctm'", RadioButton.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view94 = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'onResetPwdClick'");

    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a rapid double tap runs onResetPwdClick once.
    view94.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPwdClick();
      }
    });
    view97 = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");

    view97.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view98 = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'onForgetPwd'");

    view98.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwd();
      }
    });
    view99 = Utils.findRequiredView(source, R.id.btn_introduce, "method 'onOpenIntroduce'");

    view99.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenIntroduce();
      }
    });
    view100 = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");

    view100.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so a second call is detected
    // and the rest of the method can still reach the fragment.
    NewMobileVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerMobile = null;
    target.numberLast = null;
    target.rg_type = null;
    target.rb_ctm = null;
    target.rb_nonctm = null;
    target.tv_id = null;

    // Removing each listener drops the fragment reference held by the anonymous listener, so the
    // buttons no longer keep the fragment reachable.
    view94.setOnClickListener(null);
    view94 = null;
    view97.setOnClickListener(null);
    view97 = null;
    view98.setOnClickListener(null);
    view98 = null;
    view99.setOnClickListener(null);
    view99 = null;
    view100.setOnClickListener(null);
    view100 = null;
  }
}
