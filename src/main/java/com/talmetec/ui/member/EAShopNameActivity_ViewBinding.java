/*
 * Binds EAShopNameActivity's serviceList field to the rv_service_list view and clears it on
 * unbind, after which the parent title-activity bindings are released.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class EAShopNameActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private EAShopNameActivity target;

  @UiThread
  public EAShopNameActivity_ViewBinding(EAShopNameActivity target) {
    // Uses the activity's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EAShopNameActivity_ViewBinding(EAShopNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is required and fails if the layout has no matching RecyclerView.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EAShopNameActivity target = this.target;
    // A repeated unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
