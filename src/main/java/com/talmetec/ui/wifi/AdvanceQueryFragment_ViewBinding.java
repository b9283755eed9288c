/*
 * Connects AdvanceQueryFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's field, and wires the delete and search buttons to their click
 * methods. unbind reverses this by nulling the fragment's fields and removing both click
 * listeners, and it may run only once.
 */
package com.talmetec.ui.wifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AdvanceQueryFragment_ViewBinding implements Unbinder {
  private AdvanceQueryFragment target;

  /**
   * Holds the search button, kept only so unbind can remove its click listener.
   */
  private View view2131296472;

  /**
   * Holds the delete button, kept for the same reason.
   */
  private View view2131296909;

  @UiThread
  public AdvanceQueryFragment_ViewBinding(final AdvanceQueryFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the quoted text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteBtn' and method 'onDeleteClicked'");
    target.deleteBtn = Utils.castView(view, R.id.iv_delete, "field 'deleteBtn'", ImageView.class);
    view2131296909 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onDeleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    target.searchName = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchName'", EditText.class);
    target.advances = Utils.findRequiredViewAsType(source, R.id.rv_advances, "field 'advances'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.advance_no_data, "field 'noDataView'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceQueryFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtn = null;
    target.searchName = null;
    target.advances = null;
    target.noDataView = null;
    target.noData = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
