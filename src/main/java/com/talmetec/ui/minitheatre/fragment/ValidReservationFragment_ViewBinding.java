/*
 * Connects the fields of ValidReservationFragment to the views of its inflated layout and clears
 * them when the fragment's view is destroyed. The constructor looks up the list, the no-data
 * container, its hint text and the refresh layout by id and expected type. unbind nulls those four
 * fields and also its own target, so it can run only once per binding.
 */
package com.talmetec.ui.minitheatre.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ValidReservationFragment_ViewBinding implements Unbinder {
  private ValidReservationFragment target;

  @UiThread
  public ValidReservationFragment_ViewBinding(ValidReservationFragment target, View source) {
    this.target = target;

    target.valid = Utils.findRequiredViewAsType(source, R.id.rv_valid_appointment, "field 'valid'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_valid_appointment_no_data, "field 'noDataView'", LinearLayout.class);
    target.noDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noDataHint'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_update, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidReservationFragment target = this.target;
    // Because the target was cleared on the first call, a second unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valid = null;
    target.noDataView = null;
    target.noDataHint = null;
    target.swipeRefreshLayout = null;
  }
}
