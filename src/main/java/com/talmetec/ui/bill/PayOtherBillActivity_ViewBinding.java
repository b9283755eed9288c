/*
 * Wires PayOtherBillActivity's three text inputs and three clickable views to views found by
 * resource id, and routes each click to a handler method on the activity. The constructor first
 * lets the parent binding bind the shared title views, then looks up each required view, so it
 * must run after the activity's layout is set. unbind undoes all of it: it clears the activity's
 * fields and detaches each listener before calling the parent's unbind.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PayOtherBillActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private PayOtherBillActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f0907fa;

  private View view7f0905f2;

  private View view7f09062f;

  @UiThread
  public PayOtherBillActivity_ViewBinding(PayOtherBillActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOtherBillActivity_ViewBinding(final PayOtherBillActivity target, View source) {
    // The parent binds the common title views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The string names the field in the exception thrown when the id is absent or the view has
    // another type.
    target.etServiceNumber = Utils.findRequiredViewAsType(source, R.id.et_service_no, "field 'etServiceNumber'", EditText.class);
    target.etSConfirmerviceNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_service_no, "field 'etSConfirmerviceNumber'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view =
        Utils.findRequiredView(source, R.id.tv_submit_btn, "method 'onSubmitClicked'");
    view7f0907fa = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onAddCartClicked'");
    view7f0905f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCartClicked();
      }
    });
    view =
        Utils.findRequiredView(source, R.id.tv_btn_cart, "method 'onStartCartClicked'");
    view7f09062f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartCartClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayOtherBillActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceNumber = null;
    target.etSConfirmerviceNumber = null;
    target.etAmount = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the activity.
    view7f0907fa.setOnClickListener(null);
    view7f0907fa = null;
    view7f0905f2.setOnClickListener(null);
    view7f0905f2 = null;
    view7f09062f.setOnClickListener(null);
    view7f09062f = null;

    // The parent's fields are cleared last, after this class's own.
    super.unbind();
  }
}
