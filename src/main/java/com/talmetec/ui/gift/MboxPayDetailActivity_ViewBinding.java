/*
 * Binds the mBox payment detail screen's views to the activity's fields and sends clicks on the
 * apply button to onSubmit, after the common title binding in super has run. Lookups search the
 * source view, which defaults to the window's decor view. unbind clears every field here, detaches
 * the click listener, and then releases the parent's bindings.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MboxPayDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MboxPayDetailActivity target;

  /**
   * Keeps the apply button reachable after btn_apply is nulled so its listener can still be
   * removed in unbind.
   */
  private View viewBtnApply;

  @UiThread
  public MboxPayDetailActivity_ViewBinding(MboxPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MboxPayDetailActivity_ViewBinding(final MboxPayDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing ID or a view of the wrong type throws with the quoted field name, so the layout
    // must provide all ten views.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_offer_price = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_serviceType = Utils.findRequiredViewAsType(source, R.id.tv_serviceType, "field 'tv_serviceType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onSubmit'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    viewBtnApply = view;
    // The debounced listener drops rapid repeat clicks before calling onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    MboxPayDetailActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.iv_image = null;
    target.tv_productName = null;
    target.tv_count = null;
    target.tv_point = null;
    target.tv_original_price = null;
    target.tv_offer_price = null;
    target.tv_amount = null;
    target.tv_serviceType = null;
    target.btn_apply = null;

    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;

    super.unbind();
  }
}
