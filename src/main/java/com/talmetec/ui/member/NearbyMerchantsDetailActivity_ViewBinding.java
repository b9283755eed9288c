/*
 * Binds the merchant detail screen's five text views onto a NearbyMerchantsDetailActivity and
 * wires the dial icon and the address row to the activity's click handlers. The constructor binds
 * the views and attaches the listeners, and unbind detaches both. The two clickable views are kept
 * here because the activity has no fields for them.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class NearbyMerchantsDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value makes any later unbind throw.
   */
  private NearbyMerchantsDetailActivity target;

  private View view7f09028f;

  private View view7f09039f;

  @UiThread
  public NearbyMerchantsDetailActivity_ViewBinding(NearbyMerchantsDetailActivity target) {
    // The decor view is the root, so the detail layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyMerchantsDetailActivity_ViewBinding(final NearbyMerchantsDetailActivity target,
      View source) {
    // The parent binding handles the shared title views, including the titleBar used in setTitle.
    super(target, source);

    this.target = target;

    View view;
    // initData writes to these five views right after setContentView, so they must be bound by
    // then.
    target.favorableDetail = Utils.findRequiredViewAsType(source, R.id.tv_favorable_detail, "field 'favorableDetail'", TextView.class);
    target.termCondition = Utils.findRequiredViewAsType(source, R.id.tv_term_condition, "field 'termCondition'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'contactNumber'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'shopAddress'", TextView.class);
    // iv_dial calls onDialClicked, whose body is empty.
    view = Utils.findRequiredView(source, R.id.iv_dial, "method 'onDialClicked'");
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialClicked();
      }
    });
    // The whole address row opens the map, not only the address text.
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "method 'onAddressClicked'");
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyMerchantsDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorableDetail = null;
    target.termCondition = null;
    target.shopName = null;
    target.contactNumber = null;
    target.shopAddress = null;

    // Listeners are removed before the view fields are released, because they capture the
    // activity.
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;

    // The parent binding is cleared after this class's own fields.
    super.unbind();
  }
}
