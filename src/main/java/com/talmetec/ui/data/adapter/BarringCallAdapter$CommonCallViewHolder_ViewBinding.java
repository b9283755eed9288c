/*
 * Binds a BarringCallAdapter.CommonCallViewHolder to its service name and info TextViews and its
 * dial ImageView, then unbinds them. Lookups by id in the source view fail with the quoted field
 * name when a view is missing or mistyped. unbind clears all three fields and throws if called
 * again, since it nulls the stored target first.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class BarringCallAdapter$CommonCallViewHolder_ViewBinding implements Unbinder {
  private BarringCallAdapter.CommonCallViewHolder target;

  @UiThread
  public BarringCallAdapter$CommonCallViewHolder_ViewBinding(
      BarringCallAdapter.CommonCallViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'itemName'", TextView.class);
    target.itemInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'itemInfo'", TextView.class);
    target.dialImg = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'dialImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarringCallAdapter.CommonCallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This null assignment is what the check above detects on a repeated call.
    this.target = null;

    target.itemName = null;
    target.itemInfo = null;
    target.dialImg = null;
  }
}
