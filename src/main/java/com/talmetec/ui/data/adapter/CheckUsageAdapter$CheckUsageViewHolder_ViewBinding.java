/*
 * Looks up the six views of one usage row by id inside the given root view and stores them in the
 * fields of a CheckUsageAdapter.CheckUsageViewHolder. unbind clears those fields again. The
 * constructor must run before unbind, and unbind succeeds only once.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.czp.library.ArcProgress;

public class CheckUsageAdapter$CheckUsageViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. It becomes null then, which is how a
   * repeated unbind is detected.
   */
  private CheckUsageAdapter.CheckUsageViewHolder target;

  @UiThread
  public CheckUsageAdapter$CheckUsageViewHolder_ViewBinding(
      CheckUsageAdapter.CheckUsageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws instead of returning null when the id is absent or the view has another
    // class. The quoted field name goes into the error message.
    target.usageTag = Utils.findRequiredViewAsType(source, R.id.tv_usage_item_tag, "field 'usageTag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_usage_title, "field 'title'", TextView.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.tv_usage_available, "field 'available'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'total'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'unit'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.ap_progress, "field 'progress'", ArcProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUsageAdapter.CheckUsageViewHolder target = this.target;
    // A second call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usageTag = null;
    target.title = null;
    target.available = null;
    target.total = null;
    target.unit = null;
    target.progress = null;
  }
}
