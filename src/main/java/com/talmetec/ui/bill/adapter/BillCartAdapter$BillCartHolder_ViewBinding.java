/*
 * Looks up the three views of a bill-cart row by resource id in the source view and stores them in
 * the holder's fields. On unbind it clears those fields so the holder stops referencing the views.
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

public class BillCartAdapter$BillCartHolder_ViewBinding implements Unbinder {
  private BillCartAdapter.BillCartHolder target;

  @UiThread
  public BillCartAdapter$BillCartHolder_ViewBinding(BillCartAdapter.BillCartHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view has another type,
    // ButterKnife throws an exception that names the quoted field.
    target.tvServiceNo = Utils.findRequiredViewAsType(source, R.id.tv_service_no, "field 'tvServiceNo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCartAdapter.BillCartHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceNo = null;
    target.tvAmount = null;
    target.cbSelect = null;
  }
}
