/*
 * Connects an AppsHolder's five views to its fields and forwards clicks on the row content and on
 * the add icon to the holder's handlers, passing the clicked view along. Both clickable views are
 * also kept in fields, so that unbind can strip their listeners after nulling the holder's fields.
 * unbind may be called only once.
 */
package com.talmetec.ui.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class BaseAppsAdapter$AppsHolder_ViewBinding implements Unbinder {
  private BaseAppsAdapter.AppsHolder target;

  /**
   * Kept so unbind can remove the listener set on the row content view.
   */
  private View view7f0904c0;

  /**
   * Kept so unbind can remove the listener set on the add icon view.
   */
  private View view7f09021f;

  @UiThread
  public BaseAppsAdapter$AppsHolder_ViewBinding(final BaseAppsAdapter.AppsHolder target,
      View source) {
    this.target = target;

    View view;
    target.appIsDisable = Utils.findRequiredViewAsType(source, R.id.iv_app_disable, "field 'appIsDisable'", ImageView.class);
    // rl_content must exist and be a RelativeLayout; a missing id or a wrong type raises
    // IllegalStateException carrying this description.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'content' and method 'onItemClicked'");
    target.content = Utils.castView(view, R.id.rl_content, "field 'content'", RelativeLayout.class);
    view7f0904c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'appName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_app_add, "field 'appAdd' and method 'onAddIconClicked'");
    target.appAdd = Utils.castView(view, R.id.ib_app_add, "field 'appAdd'", AppCompatImageView.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIconClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAppsAdapter.AppsHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIsDisable = null;
    target.content = null;
    target.appIcon = null;
    target.appName = null;
    target.appAdd = null;

    view7f0904c0.setOnClickListener(null);
    view7f0904c0 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
  }
}
