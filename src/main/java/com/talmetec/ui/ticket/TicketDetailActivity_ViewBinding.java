/*
 * Assigns TicketDetailActivity's seven view fields from its layout and clears them again on
 * unbind. No click listeners are attached here; the activity sets its own on the promo views.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TicketDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private TicketDetailActivity target;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    // The parent binds the title bar views first.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_shop_name, "field 'shopName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_number, "field 'number'", TextView.class);
    target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_service_detail, "field 'serviceDetail'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info_create_time, "field 'time'", TextView.class);
    target.ivPromoInfo = Utils.findRequiredViewAsType(source, R.id.iv_promo_info, "field 'ivPromoInfo'", ImageView.class);
    target.tvPromoMsg = Utils.findRequiredViewAsType(source, R.id.tv_promo_msg, "field 'tvPromoMsg'", TextView.class);
    target.tvPromoInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_promo_info_title, "field 'tvPromoInfoTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketDetailActivity target = this.target;
    // Only one unbind is allowed; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these fields, because they are all null.
    target.shopName = null;
    target.number = null;
    target.serviceDetail = null;
    target.time = null;
    target.ivPromoInfo = null;
    target.tvPromoMsg = null;
    target.tvPromoInfoTitle = null;

    // The parent's bindings are cleared last.
    super.unbind();
  }
}
