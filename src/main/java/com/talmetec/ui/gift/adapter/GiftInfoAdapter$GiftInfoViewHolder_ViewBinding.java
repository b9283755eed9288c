/*
 * Connects the gift row views to GiftInfoAdapter.GiftInfoViewHolder: the constructor looks up each
 * view id in source, stores the view in the matching holder field and attaches click listeners,
 * and unbind undoes both. The four click targets are kept in fields so unbind can detach their
 * listeners. Three of them, btn_change, btn_give and layout_info, forward to onChangeClicked and
 * ivWish goes to onWishClicked, so the holder tells the first three apart by the clicked view.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class GiftInfoAdapter$GiftInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; a null value marks the binding as
   * already cleared.
   */
  private GiftInfoAdapter.GiftInfoViewHolder target;

  private View changeClickTarget;

  private View giveClickTarget;

  private View wishClickTarget;

  private View layoutInfoClickTarget;

  @UiThread
  public GiftInfoAdapter$GiftInfoViewHolder_ViewBinding(final GiftInfoAdapter.GiftInfoViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source and names the field in its
    // message, so a layout lacking one of these ids fails at construction rather than later.
    target.exchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_date, "field 'exchangeDate'", TextView.class);
    target.giftIntro = Utils.findRequiredViewAsType(source, R.id.tv_gift_intro, "field 'giftIntro'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'points'", TextView.class);
    target.marketPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_market_price_label, "field 'marketPriceLabel'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'marketPrice'", TextView.class);
    target.originPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_original_price_label, "field 'originPriceLabel'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'originalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'change' and method 'onChangeClicked'");
    // The view is looked up once and used both as the change field and as the click target, so the
    // field and the listener refer to the same Button.
    target.change = Utils.castView(view, R.id.btn_change, "field 'change'", Button.class);
    changeClickTarget = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a previous one, so a
    // fast double tap reaches onChangeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClicked(v);
      }
    });
    // btn_give shares onChangeClicked with btn_change; the receiver must check the view id to know
    // which button was pressed.
    view = Utils.findRequiredView(source, R.id.btn_give, "field 'give' and method 'onChangeClicked'");
    target.give = Utils.castView(view, R.id.btn_give, "field 'give'", Button.class);
    giveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClicked(v);
      }
    });
    target.giftView = Utils.findRequiredViewAsType(source, R.id.tv_gift_view, "field 'giftView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivWish, "field 'ivWish' and method 'onWishClicked'");
    target.ivWish = Utils.castView(view, R.id.ivWish, "field 'ivWish'", ImageView.class);
    wishClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWishClicked(v);
      }
    });
    target.ll_offer_price = Utils.findRequiredViewAsType(source, R.id.ll_offer_price, "field 'll_offer_price'", LinearLayout.class);
    target.ll_accept_price = Utils.findRequiredViewAsType(source, R.id.ll_accept_price, "field 'll_accept_price'", LinearLayout.class);
    target.ll_need_point = Utils.findRequiredViewAsType(source, R.id.ll_need_point, "field 'll_need_point'", LinearLayout.class);
    target.tv_offer_price = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tv_offer_price'", TextView.class);
    target.tvPointLabel = Utils.findRequiredViewAsType(source, R.id.tv_point_label, "field 'tvPointLabel'", TextView.class);
    target.ivGiveWarning = Utils.findRequiredViewAsType(source, R.id.iv_give_warning, "field 'ivGiveWarning'", ImageView.class);
    // layout_info has no holder field, only a click listener, so the only reference to it is
    // layoutInfoClickTarget.
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'onChangeClicked'");
    layoutInfoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftInfoAdapter.GiftInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeDate = null;
    target.giftIntro = null;
    target.points = null;
    target.marketPriceLabel = null;
    target.marketPrice = null;
    target.originPriceLabel = null;
    target.originalPrice = null;
    target.change = null;
    target.give = null;
    target.giftView = null;
    target.ivWish = null;
    target.ll_offer_price = null;
    target.ll_accept_price = null;
    target.ll_need_point = null;
    target.tv_offer_price = null;
    target.tvPointLabel = null;
    target.ivGiveWarning = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the released holder.
    changeClickTarget.setOnClickListener(null);
    changeClickTarget = null;
    giveClickTarget.setOnClickListener(null);
    giveClickTarget = null;
    wishClickTarget.setOnClickListener(null);
    wishClickTarget = null;
    layoutInfoClickTarget.setOnClickListener(null);
    layoutInfoClickTarget = null;
  }
}
