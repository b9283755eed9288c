/*
 * Binds the nine views of an appointment record row, eight text views and a cancel button, to the
 * fields of AppointmentRecordViewHolder. It also routes the button's clicks to the holder's
 * onCancelClicked. The constructor fills every field from the row's root view. Unbind reverses
 * this by nulling the holder's fields and detaching the button's listener, and it may run only
 * once.
 */
package com.talmetec.ui.member.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AppointmentRecordAdapter$AppointmentRecordViewHolder_ViewBinding implements Unbinder {
  private AppointmentRecordAdapter.AppointmentRecordViewHolder target;

  /**
   * Kept here so unbind can remove the listener after the holder's own reference to the button has
   * been cleared.
   */
  private View btnCancelView;

  @UiThread
  public AppointmentRecordAdapter$AppointmentRecordViewHolder_ViewBinding(final AppointmentRecordAdapter.AppointmentRecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.appointmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_appointment_number, "field 'appointmentNumber'", TextView.class);
    target.appointmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_appointment_status, "field 'appointmentStatus'", TextView.class);
    target.retail = Utils.findRequiredViewAsType(source, R.id.tv_retail, "field 'retail'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.servicePro = Utils.findRequiredViewAsType(source, R.id.tv_service_pro, "field 'servicePro'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.viaBy = Utils.findRequiredViewAsType(source, R.id.tv_via_by, "field 'viaBy'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the found view is then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = Utils.castView(view, R.id.btn_cancel, "field 'cancel'", Button.class);
    btnCancelView = view;
    // The clicked view is passed on so the holder can report it together with the row position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentRecordAdapter.AppointmentRecordViewHolder target = this.target;
    // A cleared target means unbind already ran; repeating it throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentNumber = null;
    target.appointmentStatus = null;
    target.retail = null;
    target.serviceType = null;
    target.servicePro = null;
    target.date = null;
    target.time = null;
    target.viaBy = null;
    target.cancel = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the holder is
    // no longer reachable through the button.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
