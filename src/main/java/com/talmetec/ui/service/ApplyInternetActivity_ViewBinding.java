/*
 * Finds the search button by id and routes its clicks to onSearchClicked through a debouncing
 * listener, after the superclass has bound its own views. The button is kept in a field so unbind
 * can remove the listener before the superclass clears its bindings.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonSearchListActivity_ViewBinding;

public class ApplyInternetActivity_ViewBinding extends CommonSearchListActivity_ViewBinding {
  private ApplyInternetActivity target;

  private View btnSearch;

  @UiThread
  public ApplyInternetActivity_ViewBinding(ApplyInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInternetActivity_ViewBinding(final ApplyInternetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    btnSearch = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnSearch.setOnClickListener(null);
    btnSearch = null;

    super.unbind();
  }
}
