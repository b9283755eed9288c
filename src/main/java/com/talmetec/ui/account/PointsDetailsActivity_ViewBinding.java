/*
 * Connects a PointsDetailsActivity's pointLists field to the rv_service_list RecyclerView through
 * Butter Knife, failing if the view is missing. unbind clears that field, throws if called twice,
 * and then lets the superclass release the title views.
 */
package com.talmetec.ui.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PointsDetailsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PointsDetailsActivity target;

  @UiThread
  public PointsDetailsActivity_ViewBinding(PointsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsDetailsActivity_ViewBinding(PointsDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pointLists = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'pointLists'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointsDetailsActivity target = this.target;
    // The check stops a second unbind from running after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointLists = null;

    super.unbind();
  }
}
