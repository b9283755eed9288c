/*
 * Wires the five view fields of a subscription plan row holder to views looked up by id in the
 * row, and clears those fields again in unbind. The constructor does all the binding, and unbind
 * works only once, because it nulls the stored target first.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyPlanSubscriptionAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private MyPlanSubscriptionAdapter.PlanViewHolder target;

  @UiThread
  public MyPlanSubscriptionAdapter$PlanViewHolder_ViewBinding(
      MyPlanSubscriptionAdapter.PlanViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must contain all five views.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.effectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'effectiveDate'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'expiryDate'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.my_plan_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanSubscriptionAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the guard above instead of
    // re-clearing.
    this.target = null;

    target.name = null;
    target.price = null;
    target.effectiveDate = null;
    target.expiryDate = null;
    target.lineView = null;
  }
}
