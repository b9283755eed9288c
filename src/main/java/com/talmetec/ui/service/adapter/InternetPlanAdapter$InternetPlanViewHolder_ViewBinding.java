/*
 * Binds the plan row holder's itemName to the tv_item_name view, and clears it on unbind. The
 * lookup is required, so a layout lacking that id, or a view of another type, fails when the
 * holder is constructed.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class InternetPlanAdapter$InternetPlanViewHolder_ViewBinding implements Unbinder {
  private InternetPlanAdapter.InternetPlanViewHolder target;

  @UiThread
  public InternetPlanAdapter$InternetPlanViewHolder_ViewBinding(InternetPlanAdapter.InternetPlanViewHolder target,
      View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetPlanAdapter.InternetPlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw the IllegalStateException above.
    this.target = null;

    target.itemName = null;
  }
}
