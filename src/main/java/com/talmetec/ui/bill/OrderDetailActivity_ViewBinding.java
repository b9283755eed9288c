/*
 * Connects an OrderDetailActivity's detail views and its cancel button to the layout, on top of
 * the views bound by the common title binding. The constructor stores the target, looks up each
 * required view by id and wires the cancel button's click to onCancellOrderClicked. unbind
 * reverses all of this and then lets the base binding clear its own views; each instance can be
 * unbound only once.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private OrderDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View cancellOrderClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no explicit source view, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base title views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type;
    // the quoted text names the field in that error.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_num, "field 'orderNum'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_status, "field 'orderStatus'", TextView.class);
    target.orderGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods, "field 'orderGoodsName'", TextView.class);
    target.orderGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'orderGoodsPrice'", TextView.class);
    target.orderGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_count, "field 'orderGoodsCount'", TextView.class);
    target.orderGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_tetail_total_price, "field 'orderGoodsTotalPrice'", TextView.class);
    target.orderGoodsDate = Utils.findRequiredViewAsType(source, R.id.tv_order_tetail_date, "field 'orderGoodsDate'", TextView.class);
    target.orderDetailExpired = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_expired, "field 'orderDetailExpired'", TextView.class);
    target.orderDetailExpiredDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_expired_date, "field 'orderDetailExpiredDate'", TextView.class);
    target.orderInstructionsView = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_instructions, "field 'orderInstructionsView'", LinearLayout.class);
    target.orderInstructions = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_instructions, "field 'orderInstructions'", TextView.class);
    target.orderPickUpView = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pick_up, "field 'orderPickUpView'", LinearLayout.class);
    target.orderPickUpType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pick_up_type, "field 'orderPickUpType'", TextView.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_type, "field 'orderPayType'", TextView.class);
    // The cancel button is looked up once as a plain View and then cast for the field, so one
    // object serves both the field and the click listener; the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_cancell_order, "field 'cancellOrderBtn' and method 'onCancellOrderClicked'");
    target.cancellOrderBtn = Utils.castView(view, R.id.tv_cancell_order, "field 'cancellOrderBtn'", TextView.class);
    cancellOrderClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the main thread has
    // finished handling the first, which keeps a quick double tap from opening two confirmation
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancellOrderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target before anything else makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.orderStatus = null;
    target.orderGoodsName = null;
    target.orderGoodsPrice = null;
    target.orderGoodsCount = null;
    target.orderGoodsTotalPrice = null;
    target.orderGoodsDate = null;
    target.orderDetailExpired = null;
    target.orderDetailExpiredDate = null;
    target.orderInstructionsView = null;
    target.orderInstructions = null;
    target.orderPickUpView = null;
    target.orderPickUpType = null;
    target.orderPayType = null;
    target.cancellOrderBtn = null;

    // Removing the listener drops the view's reference back to the activity.
    cancellOrderClickView.setOnClickListener(null);
    cancellOrderClickView = null;

    // The base binding clears its own views last.
    super.unbind();
  }
}
