/*
 * Looks up the fourteen views of a RoamOrderViewHolder inside its row view, twelve TextViews and
 * two LinearLayouts, and writes them into the holder's fields, then releases them in unbind. Every
 * lookup is required, so the layout must supply each id with a matching view type. unbind detaches
 * the holder first, nulls every field, and throws if it is called again.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class OrderRecordAdapter$RoamOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private OrderRecordAdapter.RoamOrderViewHolder target;

  @UiThread
  public OrderRecordAdapter$RoamOrderViewHolder_ViewBinding(
      OrderRecordAdapter.RoamOrderViewHolder target, View source) {
    this.target = target;

    // Field names often differ from ids, for example roamServiceName from tv_mobile_data_service
    // and roamEndDate from tv_until_date, so edits must keep each id and field pair matched with
    // the holder's @BindView annotations.
    target.roamServiceName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_service, "field 'roamServiceName'", TextView.class);
    target.roamPrice = Utils.findRequiredViewAsType(source, R.id.tv_data_price, "field 'roamPrice'", TextView.class);
    target.tv_start_date_label = Utils.findRequiredViewAsType(source, R.id.tv_start_date_label, "field 'tv_start_date_label'", TextView.class);
    target.tv_until_label = Utils.findRequiredViewAsType(source, R.id.tv_until_label, "field 'tv_until_label'", TextView.class);
    target.tv_apply_status_label = Utils.findRequiredViewAsType(source, R.id.tv_apply_status_label, "field 'tv_apply_status_label'", TextView.class);
    target.roamStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'roamStartDate'", TextView.class);
    target.roamEndDate = Utils.findRequiredViewAsType(source, R.id.tv_until_date, "field 'roamEndDate'", TextView.class);
    target.roamSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'roamSubmitDate'", TextView.class);
    target.roamApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'roamApplyStatus'", TextView.class);
    // The two containers are fetched as LinearLayout; if the layout turns either one into another
    // ViewGroup type, the type check in findRequiredViewAsType fails when the row is bound.
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.tv_data_real_price = Utils.findRequiredViewAsType(source, R.id.tv_data_real_price, "field 'tv_data_real_price'", TextView.class);
    target.tv_data_price_label = Utils.findRequiredViewAsType(source, R.id.tv_data_price_label, "field 'tv_data_price_label'", TextView.class);
    target.layout_until = Utils.findRequiredViewAsType(source, R.id.layout_until, "field 'layout_until'", LinearLayout.class);
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending_hint, "field 'tvPending'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.RoamOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes this binding single-use: the check above throws on every later call.
    this.target = null;

    target.roamServiceName = null;
    target.roamPrice = null;
    target.tv_start_date_label = null;
    target.tv_until_label = null;
    target.tv_apply_status_label = null;
    target.roamStartDate = null;
    target.roamEndDate = null;
    target.roamSubmitDate = null;
    target.roamApplyStatus = null;
    target.layout_price = null;
    target.tv_data_real_price = null;
    target.tv_data_price_label = null;
    target.layout_until = null;
    target.tvPending = null;
  }
}
