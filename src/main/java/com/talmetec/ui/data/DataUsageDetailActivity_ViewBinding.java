/*
 * Fills the detail screen's seven view fields by id from a source view and clears them on unbind.
 * Each lookup is required and checked against the declared class, so a missing id or a view of
 * another type fails at bind time instead of leaving a null field. The one-argument constructor
 * binds against the window's decor view.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DataUsageDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private DataUsageDetailActivity target;

  @UiThread
  public DataUsageDetailActivity_ViewBinding(DataUsageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataUsageDetailActivity_ViewBinding(DataUsageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'rootView'", LinearLayout.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.ll_data_usage_detail_container, "field 'detailContainer'", LinearLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mobileNumber'", TextView.class);
    target.checkTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'checkTime'", TextView.class);
    target.usedData = Utils.findRequiredViewAsType(source, R.id.tv_used_data, "field 'usedData'", TextView.class);
    target.inUseData = Utils.findRequiredViewAsType(source, R.id.tv_in_use_data, "field 'inUseData'", TextView.class);
    target.dataUsages = Utils.findRequiredViewAsType(source, R.id.rv_data_usage, "field 'dataUsages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is nulled; a
    // second unbind throws.
    DataUsageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.detailContainer = null;
    target.mobileNumber = null;
    target.checkTime = null;
    target.usedData = null;
    target.inUseData = null;
    target.dataUsages = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
