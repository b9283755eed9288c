/*
 * Looks up the three RecyclerView fields of ApplyComprehensiveActivity by id and assigns them
 * after the superclass binds its own views. unbind clears them again and then hands over to the
 * superclass. The single-argument constructor uses the window's decor view as the search root.
 * Each lookup fails with an exception if the id is missing or has the wrong view type.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.bill.ScrollRecyclerView;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ApplyComprehensiveActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ApplyComprehensiveActivity target;

  @UiThread
  public ApplyComprehensiveActivity_ViewBinding(ApplyComprehensiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyComprehensiveActivity_ViewBinding(ApplyComprehensiveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerOtherCard = Utils.findRequiredViewAsType(source, R.id.recycler_other_card, "field 'recyclerOtherCard'", ScrollRecyclerView.class);
    target.recyclerDataPackage = Utils.findRequiredViewAsType(source, R.id.recycler_data_package, "field 'recyclerDataPackage'", RecyclerView.class);
    target.recyclerPrepaidCardData = Utils.findRequiredViewAsType(source, R.id.recycler_prepaid_card_data, "field 'recyclerPrepaidCardData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyComprehensiveActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerOtherCard = null;
    target.recyclerDataPackage = null;
    target.recyclerPrepaidCardData = null;

    super.unbind();
  }
}
