/*
 * Connects the fields of InvalidReservationFragment to the views of its inflated layout and
 * releases them again. The constructor looks up each view by id and expected type and fails if one
 * is missing or of another type, and unbind nulls the same four fields. One binding can be unbound
 * once; a second call finds its target already cleared.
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

public class InvalidReservationFragment_ViewBinding implements Unbinder {
  private InvalidReservationFragment target;

  @UiThread
  public InvalidReservationFragment_ViewBinding(InvalidReservationFragment target, View source) {
    this.target = target;

    // The quoted field name is used only to describe the failure when the id is missing or the
    // type does not match.
    target.invalid = Utils.findRequiredViewAsType(source, R.id.rv_invalid_appointment, "field 'invalid'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_invalid_appointment_no_data, "field 'noDataView'", LinearLayout.class);
    target.noDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noDataHint'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sl_update, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidReservationFragment target = this.target;
    // Clearing the target makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invalid = null;
    target.noDataView = null;
    target.noDataHint = null;
    target.swipeRefreshLayout = null;
  }
}
