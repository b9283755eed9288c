/*
 * Finds the name and cost TextViews of a general bill row in the source view, assigns them to the
 * holder, and nulls them again on unbind. A missing view makes the lookup throw, naming the field.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class BillGeneralAdapter$BillGeneralViewHolder_ViewBinding implements Unbinder {
  private BillGeneralAdapter.BillGeneralViewHolder target;

  @UiThread
  public BillGeneralAdapter$BillGeneralViewHolder_ViewBinding(
      BillGeneralAdapter.BillGeneralViewHolder target, View source) {
    this.target = target;

    target.billItemName = Utils.findRequiredViewAsType(source, R.id.tv_bill_item_name, "field 'billItemName'", TextView.class);
    target.billItemCost = Utils.findRequiredViewAsType(source, R.id.tv_bill_item_cost, "field 'billItemCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillGeneralAdapter.BillGeneralViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billItemName = null;
    target.billItemCost = null;
  }
}
