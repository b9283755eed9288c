/*
 * Binds the five views of a usage detail row by id into
 * DataUsageDetailAdapter.DataUsageDetailViewHolder and nulls them again on unbind. Each lookup
 * throws when the id is missing or the view has another type. unbind works once, because the
 * target field is cleared first and a repeat call throws IllegalStateException.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class DataUsageDetailAdapter$DataUsageDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private DataUsageDetailAdapter.DataUsageDetailViewHolder target;

  @UiThread
  public DataUsageDetailAdapter$DataUsageDetailViewHolder_ViewBinding(
      DataUsageDetailAdapter.DataUsageDetailViewHolder target, View source) {
    this.target = target;

    target.usageItem = Utils.findRequiredViewAsType(source, R.id.ll_usage_item, "field 'usageItem'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'available'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'endDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataUsageDetailAdapter.DataUsageDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usageItem = null;
    target.title = null;
    target.available = null;
    target.total = null;
    target.endDate = null;
  }
}
