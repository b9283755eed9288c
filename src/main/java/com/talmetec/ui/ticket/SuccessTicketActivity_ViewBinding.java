/*
 * Connects SuccessTicketActivity's annotated fields and click handlers to the views of its layout.
 * The constructor finds each view inside source, assigns it to the activity's fields and installs
 * debouncing click listeners that call onNotifyTimeClicked and onReceiveNotifyClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class SuccessTicketActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SuccessTicketActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View notifyTimeLayoutView;

  private View receiveNotifyButtonView;

  @UiThread
  public SuccessTicketActivity_ViewBinding(SuccessTicketActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTicketActivity_ViewBinding(final SuccessTicketActivity target, View source) {
    // The parent binds the title bar views from CommonTitleActivity first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.ticketRetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_retail, "field 'ticketRetail'", TextView.class);
    target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'serviceDetail'", TextView.class);
    target.ticketHanding = Utils.findRequiredViewAsType(source, R.id.tv_ticket_handling, "field 'ticketHanding'", TextView.class);
    target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'ticketNumber'", TextView.class);
    target.waitingNumber = Utils.findRequiredViewAsType(source, R.id.tv_waiting_number, "field 'waitingNumber'", TextView.class);
    target.ticketTime = Utils.findRequiredViewAsType(source, R.id.tv_get_ticket_time, "field 'ticketTime'", TextView.class);
    target.notifyState = Utils.findRequiredViewAsType(source, R.id.tv_get_notify_state, "field 'notifyState'", TextView.class);
    target.notifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'notifyTime'", TextView.class);
    // ll_notify_time is both a field and a click source, so it is found once, cast for the field,
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ll_notify_time, "field 'notifyTimeView' and method 'onNotifyTimeClicked'");
    target.notifyTimeView = Utils.castView(view, R.id.ll_notify_time, "field 'notifyTimeView'", RelativeLayout.class);
    notifyTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyTimeClicked();
      }
    });
    // The receive-notify button only gets a click handler; no field holds it.
    view = Utils.findRequiredView(source, R.id.btn_receive_notify, "method 'onReceiveNotifyClicked'");
    receiveNotifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveNotifyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuccessTicketActivity target = this.target;
    // Only one unbind is allowed; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketRetail = null;
    target.serviceDetail = null;
    target.ticketHanding = null;
    target.ticketNumber = null;
    target.waitingNumber = null;
    target.ticketTime = null;
    target.notifyState = null;
    target.notifyTime = null;
    target.notifyTimeView = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    notifyTimeLayoutView.setOnClickListener(null);
    notifyTimeLayoutView = null;
    receiveNotifyButtonView.setOnClickListener(null);
    receiveNotifyButtonView = null;

    // The parent's title-bar bindings are cleared last.
    super.unbind();
  }
}
