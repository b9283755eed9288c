/*
 * Binds PrepaidCardDataActivity's serviceList field to the rv_service_list view and clears it
 * again in unbind. Both the constructor and unbind chain to CommonTitleActivity_ViewBinding: super
 * runs first when binding and last when unbinding.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PrepaidCardDataActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PrepaidCardDataActivity target;

  @UiThread
  public PrepaidCardDataActivity_ViewBinding(PrepaidCardDataActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidCardDataActivity_ViewBinding(PrepaidCardDataActivity target, View source) {
    super(target, source);
    this.target = target;
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PrepaidCardDataActivity target = this.target;
    // A second unbind throws instead of clearing twice, and this class's field is cleared before
    // the parent's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
