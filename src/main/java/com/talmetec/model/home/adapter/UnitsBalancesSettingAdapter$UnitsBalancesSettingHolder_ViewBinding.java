/*
 * Wires the holder's three view fields to views found by id under the given source view, checking
 * each view's type, and clears them again on unbind.
 */
package com.talmetec.model.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.kyleduo.switchbutton.SwitchButton;

public class UnitsBalancesSettingAdapter$UnitsBalancesSettingHolder_ViewBinding implements Unbinder {
  private UnitsBalancesSettingAdapter.UnitsBalancesSettingHolder target;

  @UiThread
  public UnitsBalancesSettingAdapter$UnitsBalancesSettingHolder_ViewBinding(
      UnitsBalancesSettingAdapter.UnitsBalancesSettingHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_description, "field 'itemDescription'", TextView.class);
    target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.sb_enable, "field 'toggleBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitsBalancesSettingAdapter.UnitsBalancesSettingHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemDescription = null;
    target.toggleBtn = null;
  }
}
