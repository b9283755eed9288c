/*
 * Connects each of the seven TextView fields of PayRecordAdapter.PayRecordViewHolder to its view
 * in the record row layout, and lets them be released again. The constructor looks each view up
 * under the given source by ID and stores it on the holder. unbind nulls those same fields and may
 * run only once per binding.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

/**
 * Holds the target holder until unbind; a null target marks bindings that were already cleared.
 */
public class PayRecordAdapter$PayRecordViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.PayRecordViewHolder target;

  @UiThread
  public PayRecordAdapter$PayRecordViewHolder_ViewBinding(PayRecordAdapter.PayRecordViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing under source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'paymentType'", TextView.class);
    target.paymentServiceNo = Utils.findRequiredViewAsType(source, R.id.tv_payment_service_no, "field 'paymentServiceNo'", TextView.class);
    target.transTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'transTime'", TextView.class);
    target.totleAmt = Utils.findRequiredViewAsType(source, R.id.tv_totle_amount, "field 'totleAmt'", TextView.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'paymentStatus'", TextView.class);
    target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    target.tv_pending_hint = Utils.findRequiredViewAsType(source, R.id.tv_pending_hint, "field 'tv_pending_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordAdapter.PayRecordViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.paymentType = null;
    target.paymentServiceNo = null;
    target.transTime = null;
    target.totleAmt = null;
    target.paymentStatus = null;
    target.tv_pay_method = null;
    target.tv_pending_hint=null;
  }
}
