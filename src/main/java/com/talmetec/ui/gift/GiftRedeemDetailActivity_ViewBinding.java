/*
 * Binds the redeem detail screen's views into a GiftRedeemDetailActivity's fields and clears them
 * again in unbind. These are nine text views, one image view and one button. No click listener is
 * attached here, so unbind only has fields to null before deferring to the parent binding.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class GiftRedeemDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private GiftRedeemDetailActivity target;

  @UiThread
  public GiftRedeemDetailActivity_ViewBinding(GiftRedeemDetailActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRedeemDetailActivity_ViewBinding(GiftRedeemDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text only
    // labels that error.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_serviceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tv_serviceType'", TextView.class);
    target.tv_point_request = Utils.findRequiredViewAsType(source, R.id.tv_point_request, "field 'tv_point_request'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_offer_price = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
    target.tv_need_point = Utils.findRequiredViewAsType(source, R.id.tv_need_point, "field 'tv_need_point'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftRedeemDetailActivity target = this.target;
    // target works as a once-only flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.iv_image = null;
    target.tv_productName = null;
    target.tv_count = null;
    target.tv_serviceType = null;
    target.tv_point_request = null;
    target.tv_original_price = null;
    target.tv_offer_price = null;
    target.tv_amount = null;
    target.btn_apply = null;
    target.tv_need_point = null;

    // The parent binding is cleared after this class's own fields.
    super.unbind();
  }
}
