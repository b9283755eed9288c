/*
 * Binds the icon, name and disabled-overlay views of a HomeMyAppsAdapter row to its holder. Clicks
 * on the row content go to the holder's onItemClicked along with the clicked view. The content
 * view is held only so unbind can remove that listener; the holder has no field for it.
 */
package com.talmetec.ui.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class HomeMyAppsAdapter$AppsHolder_ViewBinding implements Unbinder {
  private HomeMyAppsAdapter.AppsHolder target;

  private View view7f0904c0;

  @UiThread
  public HomeMyAppsAdapter$AppsHolder_ViewBinding(final HomeMyAppsAdapter.AppsHolder target,
      View source) {
    this.target = target;

    View view;
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appName'", TextView.class);
    target.appIsDisable = Utils.findRequiredViewAsType(source, R.id.iv_app_disable, "field 'appIsDisable'", ImageView.class);
    // Only a method is bound to this id, so the view is looked up without a cast to a field type.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onItemClicked'");
    view7f0904c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyAppsAdapter.AppsHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIcon = null;
    target.appName = null;
    target.appIsDisable = null;

    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
  }
}
