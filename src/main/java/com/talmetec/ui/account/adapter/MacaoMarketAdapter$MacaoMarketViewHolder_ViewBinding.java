/*
 * Finds the four text views of a market row, stores them in the holder's fields and nulls them in
 * unbind. The row's click listener is set in the holder's constructor, not here.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MacaoMarketAdapter$MacaoMarketViewHolder_ViewBinding implements Unbinder {
  private MacaoMarketAdapter.MacaoMarketViewHolder target;

  @UiThread
  public MacaoMarketAdapter$MacaoMarketViewHolder_ViewBinding(
      MacaoMarketAdapter.MacaoMarketViewHolder target, View source) {
    this.target = target;

    target.marketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'marketName'", TextView.class);
    target.marketAddress = Utils.findRequiredViewAsType(source, R.id.tv_market_address, "field 'marketAddress'", TextView.class);
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not a TextView.
    target.chargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'chargeTime'", TextView.class);
    target.workingTime = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'workingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MacaoMarketAdapter.MacaoMarketViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketName = null;
    target.marketAddress = null;
    target.chargeTime = null;
    target.workingTime = null;
  }
}
