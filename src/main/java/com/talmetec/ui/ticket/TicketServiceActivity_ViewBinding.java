/*
 * Wires TicketServiceActivity's three menu rows to its click handlers and removes those listeners
 * on unbind. No activity fields are assigned, so only the row views are kept here, for unbinding.
 */
package com.talmetec.ui.ticket;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TicketServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Used only to detect a second unbind. The listeners capture the constructor's final parameter
   * instead, so they do not depend on this field.
   */
  private TicketServiceActivity target;

  private View getTicketView;

  private View ticketStatusView;

  private View myTicketView;

  @UiThread
  public TicketServiceActivity_ViewBinding(TicketServiceActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketServiceActivity_ViewBinding(final TicketServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each row must exist in the layout or the lookup throws. The debouncing listener collapses
    // rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.ll_get_ticket, "method 'onGetTicketClicked'");
    getTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetTicketClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket_status, "method 'onTicketStatusClicked'");
    ticketStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_ticket, "method 'onMyTicketClicked'");
    myTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTicketClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // There are no activity fields to clear, so the guard and reset need no local copy of target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the rows from holding a reference to the activity.
    getTicketView.setOnClickListener(null);
    getTicketView = null;
    ticketStatusView.setOnClickListener(null);
    ticketStatusView = null;
    myTicketView.setOnClickListener(null);
    myTicketView = null;

    // The parent's title-bar bindings are cleared last.
    super.unbind();
  }
}
