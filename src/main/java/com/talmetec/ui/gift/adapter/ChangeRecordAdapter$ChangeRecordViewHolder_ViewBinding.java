/*
 * Looks up the exchange-record row's seven text views and its gift image into the holder's fields.
 * Each lookup throws if the id is missing from the layout or the view has the wrong type. unbind
 * nulls all eight fields and the stored holder. It works once; a second call throws
 * IllegalStateException.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ChangeRecordAdapter$ChangeRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ChangeRecordAdapter.ChangeRecordViewHolder target;

  @UiThread
  public ChangeRecordAdapter$ChangeRecordViewHolder_ViewBinding(ChangeRecordAdapter.ChangeRecordViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.exchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_date, "field 'exchangeDate'", TextView.class);
    target.giftIntro = Utils.findRequiredViewAsType(source, R.id.tv_gift_intro, "field 'giftIntro'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'points'", TextView.class);
    target.changeNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_number, "field 'changeNumber'", TextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'changeAddress'", TextView.class);
    target.changeNo = Utils.findRequiredViewAsType(source, R.id.tv_change_no, "field 'changeNo'", TextView.class);
    target.changeMobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile, "field 'changeMobile'", TextView.class);
    // giftView is the only lookup cast to ImageView; the adapter loads a drawable into it with
    // Glide.
    target.giftView = Utils.findRequiredViewAsType(source, R.id.iv_gift_view, "field 'giftView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordAdapter.ChangeRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeDate = null;
    target.giftIntro = null;
    target.points = null;
    target.changeNumber = null;
    target.changeAddress = null;
    target.changeNo = null;
    target.changeMobile = null;
    target.giftView = null;
  }
}
