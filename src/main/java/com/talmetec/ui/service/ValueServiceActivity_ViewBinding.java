/*
 * Fills ValueServiceActivity's serviceList with the rv_service_list view after the base binding
 * runs, and nulls it on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

@UiThread
public class ValueServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ValueServiceActivity target;

  @UiThread
  public ValueServiceActivity_ViewBinding(ValueServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValueServiceActivity_ViewBinding(ValueServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ValueServiceActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
