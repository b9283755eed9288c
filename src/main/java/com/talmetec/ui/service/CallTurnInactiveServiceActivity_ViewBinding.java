/*
 * Connects CallTurnInactiveServiceActivity's callList to the rv_service_list view, after the
 * parent class has bound its own fields. unbind reverses this before delegating to the parent.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CallTurnInactiveServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CallTurnInactiveServiceActivity target;

  /**
   * Uses the decor view of the activity's window as the root for the lookup.
   */
  @UiThread
  public CallTurnInactiveServiceActivity_ViewBinding(CallTurnInactiveServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallTurnInactiveServiceActivity_ViewBinding(CallTurnInactiveServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type throws an error that names callList.
    target.callList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'callList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallTurnInactiveServiceActivity target = this.target;
    // Nulling target first makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callList = null;

    super.unbind();
  }
}
