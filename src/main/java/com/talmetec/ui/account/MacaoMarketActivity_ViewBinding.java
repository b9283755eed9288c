/*
 * Connects a MacaoMarketActivity to its views through Butter Knife. It puts the required
 * service-list RecyclerView into the activity's serviceList field and makes taps on the title-bar
 * function view call onMapClicked. It keeps the activity and that view in fields so unbind can
 * detach the listener and clear the field. The superclass binding handles the shared title views
 * and is unbound last.
 */
package com.talmetec.ui.account;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MacaoMarketActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MacaoMarketActivity target;

  private View titleFuncView;

  @UiThread
  public MacaoMarketActivity_ViewBinding(MacaoMarketActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MacaoMarketActivity_ViewBinding(final MacaoMarketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onMapClicked'");
    titleFuncView = view;
    // Butter Knife's debouncing listener drops a tap that comes in while an earlier tap is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MacaoMarketActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;

    // Detaching the listener stops the view from still calling into the activity after the binding
    // is cleared.
    titleFuncView.setOnClickListener(null);
    titleFuncView = null;

    super.unbind();
  }
}
