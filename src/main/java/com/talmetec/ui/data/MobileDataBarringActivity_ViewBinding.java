/*
 * Binds the seven view fields of MobileDataBarringActivity to their layout ids after the parent
 * binding has run, and clears them on unbind. Each lookup throws an exception naming the field if
 * the view is missing or of another type.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MobileDataBarringActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MobileDataBarringActivity target;

  @UiThread
  public MobileDataBarringActivity_ViewBinding(MobileDataBarringActivity target) {
    // With no explicit root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileDataBarringActivity_ViewBinding(MobileDataBarringActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.barringContainer = Utils.findRequiredViewAsType(source, R.id.barring_container, "field 'barringContainer'", NestedScrollView.class);
    target.barringView = Utils.findRequiredViewAsType(source, R.id.ll_barring_view, "field 'barringView'", LinearLayout.class);
    target.barringCodeView = Utils.findRequiredViewAsType(source, R.id.ll_barring_code_view, "field 'barringCodeView'", LinearLayout.class);
    target.mobileRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mobile_data_barring_mobile, "field 'mobileRecyclerView'", RecyclerView.class);
    target.roamRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_roaming_data_barring_mobile, "field 'roamRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mobile_data_barring, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be cleared first; a second unbind then
    // throws, while the fields are still nulled through the local.
    MobileDataBarringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.barringContainer = null;
    target.barringView = null;
    target.barringCodeView = null;
    target.mobileRecyclerView = null;
    target.roamRecyclerView = null;
    target.recyclerView = null;

    // The parent binding is released after this class's own fields.
    super.unbind();
  }
}
