/*
 * Wires a TicketStatusViewHolder to its item view. The constructor looks up five TextViews by id
 * and stores them in the holder's fields. It also attaches a debounced click listener to the
 * get-ticket button that forwards to the holder's onGetTicketClicked. unbind undoes this once: it
 * nulls the fields and detaches the listener, so the holder no longer holds the views.
 */
package com.talmetec.ui.ticket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class TicketStatusAdapter$TicketStatusViewHolder_ViewBinding implements Unbinder {
  private TicketStatusAdapter.TicketStatusViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener attached in the constructor.
   */
  private View getTicketView;

  @UiThread
  public TicketStatusAdapter$TicketStatusViewHolder_ViewBinding(TicketStatusAdapter.TicketStatusViewHolder target, View source) {
    this.target = target;

    target.waitNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'waitNumber'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
    target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'serviceDetail'", TextView.class);
    target.wrokingTicket = Utils.findRequiredViewAsType(source, R.id.tv_working_ticket, "field 'wrokingTicket'", TextView.class);
    target.latestTicket = Utils.findRequiredViewAsType(source, R.id.tv_latest_ticket, "field 'latestTicket'", TextView.class);
    // Each required lookup fails with its description string when the id is absent from the
    // layout, so a layout missing any of these ids stops binding here.
    View view = Utils.findRequiredView(source, R.id.btn_get_ticket, "method 'onGetTicketClicked'");
    getTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGetTicketClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketStatusAdapter.TicketStatusViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitNumber = null;
    target.serviceType = null;
    target.serviceDetail = null;
    target.wrokingTicket = null;
    target.latestTicket = null;

    getTicketView.setOnClickListener(null);
    getTicketView = null;
  }
}
