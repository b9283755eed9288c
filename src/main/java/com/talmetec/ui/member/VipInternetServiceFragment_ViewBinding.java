/*
 * Connects a VipInternetServiceFragment to its layout. The two input fields are stored in the
 * fragment. Four buttons get debounced click listeners that call the fragment's register,
 * forgot-password, introduction and login handlers. Those buttons are held here so unbind can
 * detach their listeners before clearing the references. unbind throws IllegalStateException if
 * called a second time.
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

public class VipInternetServiceFragment_ViewBinding implements Unbinder {
  private VipInternetServiceFragment target;

  private View view98;

  private View view99;

  private View view100;

  private View view101;

  @UiThread
  public VipInternetServiceFragment_ViewBinding(final VipInternetServiceFragment target,
      View source) {
    this.target = target;

    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.edit_customer_mobile, "field 'customerMobile'", EditText.class);
    target.numberLast = Utils.findRequiredViewAsType(source, R.id.edit_number_last, "field 'numberLast'", EditText.class);
    // Each findRequiredView call throws if source has no view with that id; the forgot-password
    // button is looked up under btn_forgetPwd.
    view98 = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");

    view98.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each doClick passes through DebouncingOnClickListener, which ignores a second click
        // until its reset is posted on the main thread.
        target.onRegisterClick();
      }
    });
    view99 = Utils.findRequiredView(source, R.id.btn_forgetPwd, "method 'onForgetPwd'");

    view99.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwd();
      }
    });
    view100 = Utils.findRequiredView(source, R.id.btn_introduce, "method 'onOpenIntroduce'");

    view100.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenIntroduce();
      }
    });
    view101 = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");

    view101.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the null check catches a
    // repeated unbind and the fragment fields can still be cleared.
    VipInternetServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerMobile = null;
    target.numberLast = null;

    // Detaching each listener releases the fragment reference captured by the anonymous listener
    // before the view field is nulled.
    view98.setOnClickListener(null);
    view98 = null;
    view99.setOnClickListener(null);
    view99 = null;
    view100.setOnClickListener(null);
    view100 = null;
    view101.setOnClickListener(null);
    view101 = null;
  }
}
