/*
 * Binds the serviceList RecyclerView of a CommonListActivity from the rv_service_list id, and
 * clears it again in unbind. The parent binding runs first on construction and last on unbind. A
 * second unbind throws because target has already been set to null.
 */
package com.talmetec.ui.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonListActivity target;

  @UiThread
  public CommonListActivity_ViewBinding(CommonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonListActivity_ViewBinding(CommonListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    super.unbind();
  }
}
