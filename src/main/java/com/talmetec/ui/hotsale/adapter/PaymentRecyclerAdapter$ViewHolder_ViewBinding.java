/*
 * Wires a PaymentRecyclerAdapter.ViewHolder to the image, name, info and price views of its row,
 * and later releases them. The constructor fills the holder's fields from the row view, and unbind
 * clears them; each binding can be unbound only once.
 */
package com.talmetec.ui.hotsale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.CenterTextView;

public class PaymentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentRecyclerAdapter.ViewHolder target;

  @UiThread
  public PaymentRecyclerAdapter$ViewHolder_ViewBinding(PaymentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view by id and fails at once, naming the field in the message,
    // if the view is absent or is not of the stated type.
    target.saleImage = Utils.findRequiredViewAsType(source, R.id.saleImage, "field 'saleImage'", ImageView.class);
    target.saleName = Utils.findRequiredViewAsType(source, R.id.saleName, "field 'saleName'", TextView.class);
    target.saleInfo = Utils.findRequiredViewAsType(source, R.id.saleInfo, "field 'saleInfo'", CenterTextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.salePrice, "field 'salePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleImage = null;
    target.saleName = null;
    target.saleInfo = null;
    target.salePrice = null;
  }
}
