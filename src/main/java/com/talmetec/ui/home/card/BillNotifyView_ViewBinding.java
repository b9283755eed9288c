/*
 * Binds the five annotated fields of BillNotifyView to the views with matching ids inside the
 * source view and clears them on unbind. Each lookup throws when its id is missing or has an
 * unexpected type, so the bill layout must contain every one of them. A second unbind throws
 * IllegalStateException because the target is cleared on the first.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class BillNotifyView_ViewBinding implements Unbinder {
  private BillNotifyView target;

  @UiThread
  public BillNotifyView_ViewBinding(BillNotifyView target, View source) {
    this.target = target;

    // The moreView field is bound here even though BillNotifyView itself never reads it.
    target.billPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'billPrice'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreView'", AppCompatImageView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tv_bill_notify_remove, "field 'deleteView'", TextView.class);
    target.homeBillView = Utils.findRequiredViewAsType(source, R.id.home_bill_view, "field 'homeBillView'", SwipeMenuLayout.class);
    target.billContent = Utils.findRequiredViewAsType(source, R.id.rl_home_bill, "field 'billContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillNotifyView target = this.target;
    // This guard is what makes a second BillNotifyView.destroy fail, since that method calls
    // unbind with no check of its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billPrice = null;
    target.moreView = null;
    target.deleteView = null;
    target.homeBillView = null;
    target.billContent = null;
  }
}
