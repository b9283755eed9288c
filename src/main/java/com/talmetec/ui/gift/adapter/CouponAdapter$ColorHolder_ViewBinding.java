/*
 * Binds the coupon row's CheckBox into CouponAdapter.ColorHolder.tv_color when constructed and
 * clears that field again in unbind.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class CouponAdapter$ColorHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ColorHolder target;

  @UiThread
  public CouponAdapter$ColorHolder_ViewBinding(CouponAdapter.ColorHolder target, View source) {
    this.target = target;

    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ColorHolder target = this.target;
    // Nulling target before clearing the fields means a second unbind call finds null here and
    // throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_color = null;
  }
}
