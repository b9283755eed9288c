/*
 * Binds a ValidAppointmentFragment to its layout by storing the list, the empty-state container
 * and the hint text view in the fragment's fields. unbind clears those fields again. No click
 * listeners are registered. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ValidAppointmentFragment_ViewBinding implements Unbinder {
  private ValidAppointmentFragment target;

  @UiThread
  public ValidAppointmentFragment_ViewBinding(ValidAppointmentFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the requested class.
    target.valid = Utils.findRequiredViewAsType(source, R.id.rv_valid_appointment, "field 'valid'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_valid_appointment_no_data, "field 'noDataView'", LinearLayout.class);
    target.noDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noDataHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valid = null;
    target.noDataView = null;
    target.noDataHint = null;
  }
}
