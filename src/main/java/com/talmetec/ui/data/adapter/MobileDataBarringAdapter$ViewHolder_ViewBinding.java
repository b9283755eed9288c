/*
 * Finds the four views of one barring row by resource id and stores them in the row holder's
 * fields, then clears those fields on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view is of another type, so a layout mismatch shows up as soon as the row is created.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MobileDataBarringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MobileDataBarringAdapter.ViewHolder target;

  @UiThread
  public MobileDataBarringAdapter$ViewHolder_ViewBinding(MobileDataBarringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.barringName = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_name, "field 'barringName'", TextView.class);
    target.barringContent = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_content, "field 'barringContent'", TextView.class);
    target.barringApplying = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_applying, "field 'barringApplying'", TextView.class);
    target.barringStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_status, "field 'barringStatus'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileDataBarringAdapter.ViewHolder target = this.target;
    // A second unbind sees the cleared target and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barringName = null;
    target.barringContent = null;
    target.barringApplying = null;
    target.barringStatus = null;
  }
}
