/*
 * Connects a MyPointsActivity to its no-data view, list container, expiry-date text and points
 * RecyclerView through Butter Knife. Each lookup fails at bind time if the id is missing or has
 * the wrong type. unbind nulls all four fields and rejects a second call. It then lets the
 * superclass release the title views.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MyPointsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MyPointsActivity target;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Uses the decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDate'", TextView.class);
    target.pointsList = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'pointsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPointsActivity target = this.target;
    // Nulling target first is what makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.container = null;
    target.validDate = null;
    target.pointsList = null;

    super.unbind();
  }
}
