/*
 * Wires the six view fields of an order record holder to views looked up by id in the order row,
 * and nulls them again in unbind. All lookups run in the constructor, and unbind may be called
 * only once, because it clears the stored target before the fields and a second call hits the null
 * check.
 */
package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class OrderDetailAdapter$OrderRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, then null.
   */
  private OrderDetailAdapter.OrderRecordViewHolder target;

  @UiThread
  public OrderDetailAdapter$OrderRecordViewHolder_ViewBinding(
      OrderDetailAdapter.OrderRecordViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view is
    // not a TextView, so the order row layout must contain all six.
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
    OrderDetailAdapter.OrderRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws instead of silently running again.
    this.target = null;

    target.orderNum = null;
    target.orderStatus = null;
    target.goodsName = null;
    target.totalPrice = null;
    target.buyDate = null;
    target.orderDetailBtn = null;
  }
}
