/*
 * Wires the views of an AllAppsActivity layout into its fields and routes three clicks to its
 * handlers, following Butter Knife's Unbinder contract. The two-argument constructor looks up each
 * required view under the given root and casts it where a field needs it. It attaches a debouncing
 * click listener to the edit, complete-edit and back controls. The one-argument form uses the
 * activity's window decor view as that root. unbind runs once after binding to null the fields and
 * detach the listeners, and a second call throws.
 */
package com.talmetec.ui.apps;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AllAppsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared, which is what the guard
   * in unbind checks.
   */
  private AllAppsActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them; these three hold the
   * edit label, the complete-edit label and the back button, in that order.
   */
  private View view7f09069f;

  private View view7f09064e;

  private View view7f090221;

  @UiThread
  public AllAppsActivity_ViewBinding(AllAppsActivity target) {
    // The lookups run against the decor view, so the activity's content must already be in place,
    // or the required-view lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAppsActivity_ViewBinding(final AllAppsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'backName'", TextView.class);
    target.allAppsList = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'allAppsList'", RecyclerView.class);
    target.myAppsList = Utils.findRequiredViewAsType(source, R.id.rv_my_apps, "field 'myAppsList'", RecyclerView.class);
    target.editMyAppsList = Utils.findRequiredViewAsType(source, R.id.rv_edit_my_apps, "field 'editMyAppsList'", RecyclerView.class);
    // The edit label is both a field and a click target, so it is found as a plain View, cast
    // separately, then given its listener; the description string names both in the error raised
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_edit_my_apps, "field 'editMyApps' and method 'onEditMyApps'");
    target.editMyApps = Utils.castView(view, R.id.tv_edit_my_apps, "field 'editMyApps'", TextView.class);
    view7f09069f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditMyApps();
      }
    });
    target.appsTitle = Utils.findRequiredViewAsType(source, R.id.tv_apps, "field 'appsTitle'", TextView.class);
    target.editMyAppsTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_apps_title, "field 'editMyAppsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_edit, "field 'completeEdit' and method 'onCompleteEdit'");
    target.completeEdit = Utils.castView(view, R.id.tv_complete_edit, "field 'completeEdit'", TextView.class);
    view7f09064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteEdit();
      }
    });
    // The back button has no field on the activity; it is held here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAppsActivity target = this.target;
    // The first call nulls target, so a repeat unbind fails here instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backName = null;
    target.allAppsList = null;
    target.myAppsList = null;
    target.editMyAppsList = null;
    target.editMyApps = null;
    target.appsTitle = null;
    target.editMyAppsTitle = null;
    target.completeEdit = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, not just
    // the field references cleared above.
    view7f09069f.setOnClickListener(null);
    view7f09069f = null;
    view7f09064e.setOnClickListener(null);
    view7f09064e = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
  }
}
