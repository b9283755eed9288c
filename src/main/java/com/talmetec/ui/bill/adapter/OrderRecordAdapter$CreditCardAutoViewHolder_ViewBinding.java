/*
 * Wires a CreditCardAutoViewHolder's six TextView fields to the views with the same ids inside its
 * row view, and nulls them again in unbind. The constructor must run before the holder is read,
 * and unbind may run only once for each binding.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class OrderRecordAdapter$CreditCardAutoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private OrderRecordAdapter.CreditCardAutoViewHolder target;

  @UiThread
  public OrderRecordAdapter$CreditCardAutoViewHolder_ViewBinding(
      OrderRecordAdapter.CreditCardAutoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to TextView; the quoted field
    // name goes into the exception raised when the id is absent or the view type differs, so the
    // layout must contain every id listed.
    target.tv_apply_status_label = Utils.findRequiredViewAsType(source, R.id.tv_apply_status_label, "field 'tv_apply_status_label'", TextView.class);
    target.roamSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'roamSubmitDate'", TextView.class);
    target.roamApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'roamApplyStatus'", TextView.class);
    target.tv_account_no = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tv_account_no'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_application_no = Utils.findRequiredViewAsType(source, R.id.tv_application_no, "field 'tv_application_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.CreditCardAutoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above throw on any later call.
    this.target = null;

    target.tv_apply_status_label = null;
    target.roamSubmitDate = null;
    target.roamApplyStatus = null;
    target.tv_account_no = null;
    target.tv_title = null;
    target.tv_application_no = null;
  }
}
