/*
 * Fills a coupon row holder's five view fields from its item view and clears them again on unbind.
 * Each lookup throws if the layout lacks the id or, for the text fields, if the view is not a
 * TextView. unbind can run once; after it, target is null and a second call throws
 * IllegalStateException.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class BuddyCouponAdapter$BuddyCouponViewHolder_ViewBinding implements Unbinder {
  private BuddyCouponAdapter.BuddyCouponViewHolder target;

  @UiThread
  public BuddyCouponAdapter$BuddyCouponViewHolder_ViewBinding(BuddyCouponAdapter.BuddyCouponViewHolder target,
      View source) {
    this.target = target;

    // tabView is looked up as a plain View because the adapter only changes its background colour.
    target.tabView = Utils.findRequiredView(source, R.id.view_tab, "field 'tabView'");
    target.couponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'couponNumber'", TextView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'couponName'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDate'", TextView.class);
    target.couponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'couponStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyCouponAdapter.BuddyCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.couponNumber = null;
    target.couponName = null;
    target.validDate = null;
    target.couponStatus = null;
  }
}
