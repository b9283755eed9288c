/*
 * Connects a ModifyPersonalInfoActivity to its service-list RecyclerView through Butter Knife. The
 * one-argument constructor uses the window decor view as the source. unbind clears the field,
 * rejects a second call, and then lets the superclass release the title views.
 */
package com.talmetec.ui.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ModifyPersonalInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ModifyPersonalInfoActivity target;

  @UiThread
  public ModifyPersonalInfoActivity_ViewBinding(ModifyPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPersonalInfoActivity_ViewBinding(ModifyPersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no rv_service_list view of type RecyclerView.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModifyPersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
