/*
 * Binds the widget screen's one RecyclerView field by id and clears it on unbind. The lookup is
 * required and type-checked, so a missing or wrongly typed view fails at bind time. The
 * one-argument constructor uses the window's decor view, and a second unbind throws.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class DataUsageWidgetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private DataUsageWidgetActivity target;

  @UiThread
  public DataUsageWidgetActivity_ViewBinding(DataUsageWidgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataUsageWidgetActivity_ViewBinding(DataUsageWidgetActivity target, View source) {
    // The parent's views are bound first, from the same source.
    super(target, source);

    this.target = target;

    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataUsageWidgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    // The parent is released after this class's own field.
    super.unbind();
  }
}
