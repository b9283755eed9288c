/*
 * Binds AvailableServiceActivity's one RecyclerView field to rv_service_list under the given root,
 * which defaults to the window's decor view. unbind nulls the field and then calls the parent. A
 * second unbind throws IllegalStateException, because target is cleared the first time.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AvailableServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AvailableServiceActivity target;

  @UiThread
  public AvailableServiceActivity_ViewBinding(AvailableServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableServiceActivity_ViewBinding(AvailableServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: if rv_service_list is missing or is not a RecyclerView, binding stops
    // with an error naming serviceList.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AvailableServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
