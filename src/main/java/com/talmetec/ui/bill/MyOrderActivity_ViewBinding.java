/*
 * Binds MyOrderActivity's views by id to its fields and routes clicks on the title function view
 * to onFuncClicked through a debouncing listener. unbind reverses this, clearing every field and
 * the listener before handing off to the parent binding.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MyOrderActivity target;

  private View viewTitleFunc;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentView'", LinearLayout.class);
    target.payRecords = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'payRecords'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
    // A single lookup serves both the titleFunc field and the click handler. The view is kept in
    // viewTitleFunc so unbind can detach the listener later.
    View view = Utils.findRequiredView(source, R.id.tv_title_func, "field 'titleFunc' and method 'onFuncClicked'");
    target.titleFunc = Utils.castView(view, R.id.tv_title_func, "field 'titleFunc'", TextView.class);
    viewTitleFunc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFuncClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Clearing target makes a second unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentView = null;
    target.payRecords = null;
    target.noDataView = null;
    target.titleFunc = null;

    viewTitleFunc.setOnClickListener(null);
    viewTitleFunc = null;

    super.unbind();
  }
}
