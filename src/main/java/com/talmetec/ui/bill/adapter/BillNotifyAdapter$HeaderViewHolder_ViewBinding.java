package com.talmetec.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

/**
 * Fills the single header TextView. Binding throws if tv_header is absent or not a TextView.
 */
public class BillNotifyAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BillNotifyAdapter.HeaderViewHolder target;

  @UiThread
  public BillNotifyAdapter$HeaderViewHolder_ViewBinding(BillNotifyAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillNotifyAdapter.HeaderViewHolder target = this.target;
    // unbind works only once and throws on repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
