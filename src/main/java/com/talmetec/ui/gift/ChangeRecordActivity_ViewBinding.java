/*
 * Assigns ChangeRecordActivity's list, hint texts, no-data view and refresh layout from the layout
 * by id, and clears them in unbind. The single-argument constructor searches from the window's
 * decor view.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ChangeRecordActivity target;

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and fails with the field name if the view is missing or of another
    // type.
    target.records = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'records'", RecyclerView.class);
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'bottomHint'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'tvNoData'", TextView.class);
    // noData is bound as a plain View, so no type check applies to it.
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.sl = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sl'", SmartRefreshLayout.class);
  }

  /**
   * No click listeners are set here, so unbinding only clears the fields; a second call throws.
   */
  @Override
  public void unbind() {
    ChangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.records = null;
    target.bottomHint = null;
    target.tvNoData = null;
    target.noData = null;
    target.sl = null;

    super.unbind();
  }
}
