/*
 * Attaches a SaleRecyclerAdapter.ViewHolder to its row's type, disable, icon and name views, and
 * releases them on unbind.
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

public class SaleRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleRecyclerAdapter.ViewHolder target;

  @UiThread
  public SaleRecyclerAdapter$ViewHolder_ViewBinding(SaleRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids here differ from the field names; for example, iv_sale_type fills saleType. Each
    // lookup throws with the field name if the view is missing or of the wrong class.
    target.saleType = Utils.findRequiredViewAsType(source, R.id.iv_sale_type, "field 'saleType'", ImageView.class);
    target.saleDisable = Utils.findRequiredViewAsType(source, R.id.iv_sale_disable, "field 'saleDisable'", ImageView.class);
    target.saleIcon = Utils.findRequiredViewAsType(source, R.id.iv_sale_icon, "field 'saleIcon'", ImageView.class);
    target.saleName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'saleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleType = null;
    target.saleDisable = null;
    target.saleIcon = null;
    target.saleName = null;
  }
}
