/*
 * Looks up a MyPlanMainFragment's list and no-data views in the inflated layout and stores them in
 * its fields; unbind nulls them again. ButterKnife.bind returns this object, which the fragment
 * keeps as its Unbinder.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyPlanMainFragment_ViewBinding implements Unbinder {
  private MyPlanMainFragment target;

  @UiThread
  public MyPlanMainFragment_ViewBinding(MyPlanMainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanMainFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataView = null;
  }
}
