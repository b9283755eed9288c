/*
 * Attaches a time slot row's show time text, places text and root layout to its view holder's
 * fields, and clears them again in unbind. No click listener is set here; the holder sets its own
 * in its constructor.
 */
package com.talmetec.ui.minitheatre.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ReservationTimeAdapter$ReservationTimeViewHolder_ViewBinding implements Unbinder {
  private ReservationTimeAdapter.ReservationTimeViewHolder target;

  @UiThread
  public ReservationTimeAdapter$ReservationTimeViewHolder_ViewBinding(
      ReservationTimeAdapter.ReservationTimeViewHolder target, View source) {
    this.target = target;

    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.tvShowPlaces = Utils.findRequiredViewAsType(source, R.id.tv_show_places, "field 'tvShowPlaces'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationTimeAdapter.ReservationTimeViewHolder target = this.target;
    // unbind works once per binding. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowTime = null;
    target.tvShowPlaces = null;
    target.clRoot = null;
  }
}
