/*
 * Finds the start date, end date and usage TextViews of a data usage row by id and assigns them to
 * DataUsageAdapter.DataUsageViewHolder, then nulls them on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class DataUsageAdapter$DataUsageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind.
   */
  private DataUsageAdapter.DataUsageViewHolder target;

  @UiThread
  public DataUsageAdapter$DataUsageViewHolder_ViewBinding(
      DataUsageAdapter.DataUsageViewHolder target, View source) {
    this.target = target;

    target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'endDate'", TextView.class);
    target.usage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'usage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataUsageAdapter.DataUsageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.endDate = null;
    target.usage = null;
  }
}
