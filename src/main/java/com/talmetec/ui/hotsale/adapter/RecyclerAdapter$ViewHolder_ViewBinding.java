/*
 * Binds a RecyclerAdapter.ViewHolder to its row's image, name, info and price views, then clears
 * them on unbind.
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

public class RecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter.ViewHolder target;

  @UiThread
  public RecyclerAdapter$ViewHolder_ViewBinding(RecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is looked up by id in the row. A missing view, or one of another type, fails right
    // away with an error naming the field.
    target.saleImage = Utils.findRequiredViewAsType(source, R.id.saleImage, "field 'saleImage'", ImageView.class);
    target.saleName = Utils.findRequiredViewAsType(source, R.id.saleName, "field 'saleName'", TextView.class);
    target.saleInfo = Utils.findRequiredViewAsType(source, R.id.saleInfo, "field 'saleInfo'", CenterTextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.salePrice, "field 'salePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.saleImage = null;
    target.saleName = null;
    target.saleInfo = null;
    target.salePrice = null;
  }
}
