/*
 * Links WifiCardActivity's serviceList field to the rv_service_list view; the base binding handles
 * the inherited title views first. unbind clears the field and then the base bindings.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class WifiCardActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WifiCardActivity target;

  @UiThread
  public WifiCardActivity_ViewBinding(WifiCardActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiCardActivity_ViewBinding(WifiCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WifiCardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
