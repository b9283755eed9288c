/*
 * Fills the six TextView fields of an OrderRecordViewHolder from the inflated order row, and nulls
 * them in unbind so a released row stops referencing its views. Every id must exist in the layout
 * as a TextView, or construction fails.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class OrderRecordAdapter$OrderRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private OrderRecordAdapter.OrderRecordViewHolder target;

  @UiThread
  public OrderRecordAdapter$OrderRecordViewHolder_ViewBinding(
      OrderRecordAdapter.OrderRecordViewHolder target, View source) {
    this.target = target;

    // Several field names differ from their ids, such as goodsName from tv_goods, so a rename must
    // keep each pair in step with the holder's @BindView annotations.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNum'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'orderStatus'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'goodsName'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.buyDate = Utils.findRequiredViewAsType(source, R.id.tv_buy_date, "field 'buyDate'", TextView.class);
    target.orderDetailBtn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_btn, "field 'orderDetailBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.OrderRecordViewHolder target = this.target;
    // A second unbind arrives here with target already null and throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.orderStatus = null;
    target.goodsName = null;
    target.totalPrice = null;
    target.buyDate = null;
    target.orderDetailBtn = null;
  }
}
