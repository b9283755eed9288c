/*
 * Attaches the six TextViews of a maintenance-info row to a MaintainInfoViewHolder, and later
 * detaches them. ButterKnife.bind in the holder constructor creates the binding, and its
 * constructor fills each field from the row view. unbind nulls the fields and the target, so a
 * repeat call is refused with IllegalStateException.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MaintainInfoAdapter$MaintainInfoViewHolder_ViewBinding implements Unbinder {
  private MaintainInfoAdapter.MaintainInfoViewHolder target;

  @UiThread
  public MaintainInfoAdapter$MaintainInfoViewHolder_ViewBinding(MaintainInfoAdapter.MaintainInfoViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the field, when an id is missing from the row or the view is not a
    // TextView, so these ids must match the holder's @BindView annotations and the layout.
    target.maintainNumber = Utils.findRequiredViewAsType(source, R.id.tv_maintain_number, "field 'maintainNumber'", TextView.class);
    target.maintainStatus = Utils.findRequiredViewAsType(source, R.id.tv_maintain_status, "field 'maintainStatus'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_maintain_price, "field 'price'", TextView.class);
    target.priceStatus = Utils.findRequiredViewAsType(source, R.id.tv_maintain_price_status, "field 'priceStatus'", TextView.class);
    target.confirmDate = Utils.findRequiredViewAsType(source, R.id.tv_maintain_confirm_date, "field 'confirmDate'", TextView.class);
    target.retrieveAddress = Utils.findRequiredViewAsType(source, R.id.tv_maintain_retrieve_address, "field 'retrieveAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainInfoAdapter.MaintainInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maintainNumber = null;
    target.maintainStatus = null;
    target.price = null;
    target.priceStatus = null;
    target.confirmDate = null;
    target.retrieveAddress = null;
  }
}
