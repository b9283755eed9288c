/*
 * Binds InvalidAppointmentFragment's list, no-data panel and hint text to required views under the
 * fragment's root view, and clears them in unbind. ButterKnife.bind in onCreateView returns this
 * object as the Unbinder that onDestroyView calls.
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

public class InvalidAppointmentFragment_ViewBinding implements Unbinder {
  private InvalidAppointmentFragment target;

  @UiThread
  public InvalidAppointmentFragment_ViewBinding(InvalidAppointmentFragment target, View source) {
    this.target = target;

    target.invalid = Utils.findRequiredViewAsType(source, R.id.rv_invalid_appointment, "field 'invalid'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.ll_invalid_appointment_no_data, "field 'noDataView'", LinearLayout.class);
    target.noDataHint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'noDataHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invalid = null;
    target.noDataView = null;
    target.noDataHint = null;
  }
}
