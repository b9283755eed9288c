/*
 * Assigns the four view fields of AutoRdpServiceActivity from a root view and clears them in
 * unbind, after which the superclass binding is released.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AutoRdpServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AutoRdpServiceActivity target;

  @UiThread
  public AutoRdpServiceActivity_ViewBinding(AutoRdpServiceActivity target) {
    // With no source given, the activity's window decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRdpServiceActivity_ViewBinding(AutoRdpServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AutoRdpServiceActivity target = this.target;
    // A second unbind is an error, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_opinion = null;
    target.refreshLayout = null;
    target.layout_content = null;

    super.unbind();
  }
}
