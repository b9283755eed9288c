/*
 * Connects a reservation record row's views to its view holder's fields and routes cancel button
 * taps to the holder's onCancelClicked, then undoes all of it in unbind. The constructor runs once
 * per holder against the inflated row. unbind may run only once, because it clears target and
 * throws on a second call.
 */
package com.talmetec.ui.minitheatre.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ReservationRecordAdapter$ReservationRecordViewHolder_ViewBinding implements Unbinder {
  private ReservationRecordAdapter.ReservationRecordViewHolder target;

  /**
   * Keeps the cancel button so that unbind can detach its click listener after the holder's own
   * cancel field has been cleared.
   */
  private View view2131296437;

  @UiThread
  public ReservationRecordAdapter$ReservationRecordViewHolder_ViewBinding(
      final ReservationRecordAdapter.ReservationRecordViewHolder target, View source) {
    this.target = target;

    View view;
    target.appointmentStatus = Utils.findRequiredViewAsType(source, R.id.tv_mini_reservation_status, "field 'appointmentStatus'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.viaBy = Utils.findRequiredViewAsType(source, R.id.tv_via_by, "field 'viaBy'", TextView.class);
    // The cancel view is looked up once and used for both the field and the click listener, so it
    // must exist in the layout or the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = Utils.castView(view, R.id.btn_cancel, "field 'cancel'", Button.class);
    view2131296437 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
    // reaches onCancelClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationRecordAdapter.ReservationRecordViewHolder target = this.target;
    // A second unbind fails with an exception instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentStatus = null;
    target.date = null;
    target.time = null;
    target.viaBy = null;
    target.cancel = null;

    // Removing the listener stops later taps from reaching a holder whose fields are now null.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
