/*
 * Binds AffirmOrderActivity's view fields from the layout by id and wires the submit button's
 * click to onSubmitClicked. The single-argument constructor uses the window's decor view as the
 * root to search. Each lookup is a required one, so a layout missing any of these ids fails when
 * binding rather than later. unbind reverses all of this, and calling it a second time throws
 * IllegalStateException.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AffirmOrderActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; it doubles as the "already unbound" flag.
   */
  private AffirmOrderActivity target;

  /**
   * Keeps the submit button so unbind can remove the listener attached below.
   */
  private View view7f0900df;

  @UiThread
  public AffirmOrderActivity_ViewBinding(AffirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffirmOrderActivity_ViewBinding(final AffirmOrderActivity target, View source) {
    // The base binding handles the views that CommonTitleActivity declares before this class binds
    // its own fields.
    super(target, source);

    this.target = target;

    target.commodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'commodityName'", TextView.class);
    target.commodityDiscountPice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_discount_price, "field 'commodityDiscountPice'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'commodityPrice'", TextView.class);
    target.commodityCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_count, "field 'commodityCount'", TextView.class);
    target.commodityTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_total_price, "field 'commodityTotalPrice'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'accountName'", TextView.class);
    target.accountMobile = Utils.findRequiredViewAsType(source, R.id.tv_account_mobile, "field 'accountMobile'", TextView.class);
    target.accountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'accountEmail'", TextView.class);
    target.addressOptionView = Utils.findRequiredViewAsType(source, R.id.ll_address_option, "field 'addressOptionView'", LinearLayout.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.ll_pickup_time, "field 'pickupTime'", LinearLayout.class);
    target.tv_pickUpOption = Utils.findRequiredViewAsType(source, R.id.tv_pickup_option, "field 'tv_pickUpOption'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.tv_account_pickup_time, "field 'pickTime'", TextView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'pickAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view7f0900df = view;
    // Butterknife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap starts only one onSubmitClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AffirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the guard above instead of touching
    // fields twice.
    this.target = null;

    target.commodityName = null;
    target.commodityDiscountPice = null;
    target.commodityPrice = null;
    target.commodityCount = null;
    target.commodityTotalPrice = null;
    target.accountName = null;
    target.accountMobile = null;
    target.accountEmail = null;
    target.addressOptionView = null;
    target.pickupTime = null;
    target.tv_pickUpOption = null;
    target.pickTime = null;
    target.pickAddress = null;

    // Detaching the listener drops the button's reference to the activity through the anonymous
    // listener.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    // Lets the base binding release the title views after this class has cleared its own.
    super.unbind();
  }
}
