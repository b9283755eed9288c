/*
 * Binds the six text views of one purchase record row to the holder's fields by resource id and
 * clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws
 * an exception naming the field when the id is not in the row's layout or the view is not a
 * TextView, so the holder's fields are non-null once construction succeeds.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class PurchaseRecordAdapter$PurchaseRecordViewHolder_ViewBinding implements Unbinder {
  private PurchaseRecordAdapter.PurchaseRecordViewHolder target;

  @UiThread
  public PurchaseRecordAdapter$PurchaseRecordViewHolder_ViewBinding(
      PurchaseRecordAdapter.PurchaseRecordViewHolder target, View source) {
    this.target = target;

    target.applyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'applyDate'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'customerName'", TextView.class);
    target.contactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'contactMobile'", TextView.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.tv_prepay_card_plan, "field 'plan'", TextView.class);
    target.pickUpType = Utils.findRequiredViewAsType(source, R.id.tv_pick_up, "field 'pickUpType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecordAdapter.PurchaseRecordViewHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyDate = null;
    target.customerName = null;
    target.contactMobile = null;
    target.plan = null;
    target.pickUpType = null;
    target.address = null;
  }
}
