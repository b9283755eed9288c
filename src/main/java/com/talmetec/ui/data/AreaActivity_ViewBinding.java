/*
 * Binds AreaActivity's RecyclerView field from the layout at construction and clears it on unbind.
 * The single-argument form searches the window's decor view, and a second unbind throws
 * IllegalStateException.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AreaActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AreaActivity target;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so a layout without rv_service_list fails at bind time.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind stop at the guard.
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
