/*
 * Wires the five view fields of a value-added-service row holder to views looked up by id in the
 * row, and clears them again in unbind. Binding happens once in the constructor, and unbind can
 * run only once, since it nulls the stored target before the fields.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyPlanVasDetailAdapter$PlanViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards, which the guard in unbind checks.
   */
  private MyPlanVasDetailAdapter.PlanViewHolder target;

  @UiThread
  public MyPlanVasDetailAdapter$PlanViewHolder_ViewBinding(MyPlanVasDetailAdapter.PlanViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws with the quoted field name, so the layout
    // must hold all five views.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.effectiveDate = Utils.findRequiredViewAsType(source, R.id.tv_effective_date, "field 'effectiveDate'", TextView.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'expiryDate'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.my_plan_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanVasDetailAdapter.PlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call throws at the guard above.
    this.target = null;

    target.name = null;
    target.price = null;
    target.effectiveDate = null;
    target.expiryDate = null;
    target.lineView = null;
  }
}
