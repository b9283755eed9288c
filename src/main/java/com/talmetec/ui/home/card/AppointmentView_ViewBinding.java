/*
 * Binds each annotated field of AppointmentView to the view with the matching id inside the source
 * view, and later clears them again. ButterKnife.bind in AppointmentView creates this object and
 * returns it as the Unbinder that destroy uses. Each lookup uses findRequiredViewAsType, which
 * throws when an id is missing from the layout or its view has a different type, so the layout
 * must contain all twenty ids with the declared widget types. After unbind, every bound field of
 * the card is null.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.SwipeMenuLayout;

public class AppointmentView_ViewBinding implements Unbinder {
  private AppointmentView target;

  @UiThread
  public AppointmentView_ViewBinding(AppointmentView target, View source) {
    // The target is kept so that unbind can later reach the same card and null its fields.
    this.target = target;

    // The order of these lookups differs from the field declarations; each one is independent, so
    // the order has no effect.
    target.appointView = Utils.findRequiredViewAsType(source, R.id.ll_ticket_view, "field 'appointView'", LinearLayout.class);
    target.appointCount = Utils.findRequiredViewAsType(source, R.id.tv_appointment_count, "field 'appointCount'", TextView.class);
    target.appointName = Utils.findRequiredViewAsType(source, R.id.tv_appointment_name, "field 'appointName'", TextView.class);
    target.appointTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'appointTime'", TextView.class);
    target.appointTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_label, "field 'appointTimeLabel'", TextView.class);
    target.appointTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_type_label, "field 'appointTypeLabel'", TextView.class);
    target.appointType = Utils.findRequiredViewAsType(source, R.id.tv_appointment_type, "field 'appointType'", TextView.class);
    target.appointAddress = Utils.findRequiredViewAsType(source, R.id.tv_appointment_address, "field 'appointAddress'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreView'", AppCompatImageView.class);
    target.homeAppointmentView = Utils.findRequiredViewAsType(source, R.id.home_appointment_view, "field 'homeAppointmentView'", SwipeMenuLayout.class);
    target.homeAppointmentRefresh = Utils.findRequiredViewAsType(source, R.id.ib_appointment_refresh, "field 'homeAppointmentRefresh'", AppCompatImageButton.class);
    target.memberView = Utils.findRequiredViewAsType(source, R.id.ll_member_view, "field 'memberView'", LinearLayout.class);
    target.memberAppointName = Utils.findRequiredViewAsType(source, R.id.tv_member_appointment_name, "field 'memberAppointName'", TextView.class);
    target.memberAppointTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_member_service_type_label, "field 'memberAppointTypeLabel'", TextView.class);
    target.memberAppointType = Utils.findRequiredViewAsType(source, R.id.tv_member_appointment_type, "field 'memberAppointType'", TextView.class);
    target.memberAppointTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_member_appointment_time_label, "field 'memberAppointTimeLabel'", TextView.class);
    target.memberAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_member_appointment_time, "field 'memberAppointTime'", TextView.class);
    target.memberAppointAddress = Utils.findRequiredViewAsType(source, R.id.tv_member_appointment_address, "field 'memberAppointAddress'", TextView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.tv_appointment_remove, "field 'deleteView'", TextView.class);
    target.appointmentContent = Utils.findRequiredViewAsType(source, R.id.rl_appointment, "field 'appointmentContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentView target = this.target;
    // A null target means unbind already ran, so a second destroy on the card ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding marks itself as used even if a
    // later assignment fails.
    this.target = null;

    // Nulling the fields releases the card's references to the inflated views; from here on only
    // the null-checked enable and disable are usable on the card.
    target.appointView = null;
    target.appointCount = null;
    target.appointName = null;
    target.appointTime = null;
    target.appointTimeLabel = null;
    target.appointTypeLabel = null;
    target.appointType = null;
    target.appointAddress = null;
    target.moreView = null;
    target.homeAppointmentView = null;
    target.homeAppointmentRefresh = null;
    target.memberView = null;
    target.memberAppointName = null;
    target.memberAppointTypeLabel = null;
    target.memberAppointType = null;
    target.memberAppointTimeLabel = null;
    target.memberAppointTime = null;
    target.memberAppointAddress = null;
    target.deleteView = null;
    target.appointmentContent = null;
  }
}
