/*
 * Binds ApplicationRecordActivity's RecyclerView field from the layout, and clears it again on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ApplicationRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ApplicationRecordActivity target;

  @UiThread
  public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationRecordActivity_ViewBinding(ApplicationRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so a layout without rv_service_list fails here when binding.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplicationRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
