/*
 * Binds the ten view fields of NewBuddyCouponAdapter's row holder to views found by id under a
 * source view, and clears them again on unbind. The constructor fills every field in one pass.
 * unbind nulls the fields and drops the holder reference, so each binding can be unbound only
 * once.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class NewBuddyCouponAdapter$NewBuddyCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private NewBuddyCouponAdapter.NewBuddyCouponViewHolder target;

  @UiThread
  public NewBuddyCouponAdapter$NewBuddyCouponViewHolder_ViewBinding(NewBuddyCouponAdapter.NewBuddyCouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which fails with a message naming the
    // quoted field if the id is not found under source or the view is not of the given class.
    target.tv_transferable_result = Utils.findRequiredViewAsType(source, R.id.tv_transferable_result, "field 'tv_transferable_result'", TextView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.transNum = Utils.findRequiredViewAsType(source, R.id.transNum, "field 'transNum'", TextView.class);
    target.tv_redeemTime = Utils.findRequiredViewAsType(source, R.id.tv_redeemTime, "field 'tv_redeemTime'", TextView.class);
    target.tv_redeemAddress = Utils.findRequiredViewAsType(source, R.id.tv_redeemAddress, "field 'tv_redeemAddress'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_deliveryService = Utils.findRequiredViewAsType(source, R.id.tv_deliveryService, "field 'tv_deliveryService'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // The layout id btn_give maps to the field btnGive; this is the only lookup whose id and field
    // name differ.
    target.btnGive = Utils.findRequiredViewAsType(source, R.id.btn_give, "field 'btnGive'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuddyCouponAdapter.NewBuddyCouponViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_transferable_result = null;
    target.tv_productName = null;
    target.tv_count = null;
    target.transNum = null;
    target.tv_redeemTime = null;
    target.tv_redeemAddress = null;
    target.iv_img = null;
    target.tv_deliveryService = null;
    target.iv_status = null;
    target.btnGive = null;
  }
}
