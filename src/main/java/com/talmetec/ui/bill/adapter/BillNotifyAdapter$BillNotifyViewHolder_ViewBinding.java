package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

/**
 * Fills the account, account type and enable views. Each must exist and be a TextView, or binding
 * throws.
 */
public class BillNotifyAdapter$BillNotifyViewHolder_ViewBinding implements Unbinder {
  private BillNotifyAdapter.BillNotifyViewHolder target;

  @UiThread
  public BillNotifyAdapter$BillNotifyViewHolder_ViewBinding(
      BillNotifyAdapter.BillNotifyViewHolder target, View source) {
    this.target = target;

    target.account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'account'", TextView.class);
    target.accountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'accountType'", TextView.class);
    target.enable = Utils.findRequiredViewAsType(source, R.id.tv_enable, "field 'enable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillNotifyAdapter.BillNotifyViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.accountType = null;
    target.enable = null;
  }
}
