/*
 * Binds CallServiceActivity's callList to the rv_service_list view under the given root, which
 * defaults to the window's decor view. unbind nulls the field and then calls the parent. Calling
 * unbind again throws IllegalStateException, because target was already cleared.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CallServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CallServiceActivity target;

  @UiThread
  public CallServiceActivity_ViewBinding(CallServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallServiceActivity_ViewBinding(CallServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.callList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'callList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callList = null;

    super.unbind();
  }
}
