/*
 * Binds CommonCallListActivity's callList RecyclerView from the rv_service_list id, the list that
 * the activity's initView configures. unbind clears the field and then runs the parent binding's
 * cleanup, and it throws if called a second time.
 */
package com.talmetec.ui.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonCallListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonCallListActivity target;

  @UiThread
  public CommonCallListActivity_ViewBinding(CommonCallListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonCallListActivity_ViewBinding(CommonCallListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.callList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'callList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonCallListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callList = null;

    super.unbind();
  }
}
