/*
 * Looks up the six views of a bill-summary row in the source view and assigns them to the holder's
 * fields. These are a checkbox for selection, a bill-type label, and four amount or date labels.
 * unbind nulls all six and can run only once, because the target reference is cleared on the first
 * call.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.rey.material.widget.CheckBox;

public class BillSumaryAdapter$BillSumaryHolder_ViewBinding implements Unbinder {
  private BillSumaryAdapter.BillSumaryHolder target;

  @UiThread
  public BillSumaryAdapter$BillSumaryHolder_ViewBinding(BillSumaryAdapter.BillSumaryHolder target,
      View source) {
    this.target = target;

    // The checkbox is looked up as the com.rey.material CheckBox, so the view with that id must
    // have this type or the lookup throws.
    target.checkbox_select = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'checkbox_select'", CheckBox.class);
    target.tv_bill_type = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tv_bill_type'", TextView.class);
    target.tv_prevAmount = Utils.findRequiredViewAsType(source, R.id.tv_prevAmount, "field 'tv_prevAmount'", TextView.class);
    target.tv_payDueDate = Utils.findRequiredViewAsType(source, R.id.tv_payDueDate, "field 'tv_payDueDate'", TextView.class);
    target.tv_acctAmount = Utils.findRequiredViewAsType(source, R.id.tv_acctAmount, "field 'tv_acctAmount'", TextView.class);
    target.tv_acctAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_acctAmount2, "field 'tv_acctAmount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSumaryAdapter.BillSumaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call fails on the null check above.
    this.target = null;

    target.checkbox_select = null;
    target.tv_bill_type = null;
    target.tv_prevAmount = null;
    target.tv_payDueDate = null;
    target.tv_acctAmount = null;
    target.tv_acctAmount2 = null;
  }
}
