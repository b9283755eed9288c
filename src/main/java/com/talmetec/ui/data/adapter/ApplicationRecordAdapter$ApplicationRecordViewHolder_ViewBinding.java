/*
 * Connects an ApplicationRecordViewHolder to the five TextViews of its row layout and later
 * releases them. The constructor finds each view by id inside the given source view and, through
 * ButterKnife's Utils, fails with the quoted field name if a view is missing or has another type.
 * unbind clears the same five fields and works once per binding: the stored target is nulled, so a
 * second call throws.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ApplicationRecordAdapter$ApplicationRecordViewHolder_ViewBinding implements Unbinder {
  private ApplicationRecordAdapter.ApplicationRecordViewHolder target;

  @UiThread
  public ApplicationRecordAdapter$ApplicationRecordViewHolder_ViewBinding(
      ApplicationRecordAdapter.ApplicationRecordViewHolder target, View source) {
    this.target = target;

    target.mobileDataService = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_service, "field 'mobileDataService'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'startDate'", TextView.class);
    target.untilDate = Utils.findRequiredViewAsType(source, R.id.tv_until_date, "field 'untilDate'", TextView.class);
    target.submitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'submitDate'", TextView.class);
    target.applyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'applyStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationRecordAdapter.ApplicationRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a repeated unbind reach the
    // check above instead of running again.
    this.target = null;

    target.mobileDataService = null;
    target.startDate = null;
    target.untilDate = null;
    target.submitDate = null;
    target.applyStatus = null;
  }
}
