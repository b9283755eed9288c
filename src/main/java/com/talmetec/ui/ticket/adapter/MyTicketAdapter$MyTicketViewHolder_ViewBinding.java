/*
 * Fills the eight TextView fields of a ticket row holder from its item view and clears them again.
 * The constructor looks each one up by id and throws if any is missing or not a TextView. unbind
 * nulls every field and may run only once: target is cleared first, so a second call throws. No
 * listeners are set here, so unbind only drops view references.
 */
package com.talmetec.ui.ticket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MyTicketAdapter$MyTicketViewHolder_ViewBinding implements Unbinder {
    private MyTicketAdapter.MyTicketViewHolder target;

    @UiThread
    public MyTicketAdapter$MyTicketViewHolder_ViewBinding(MyTicketAdapter.MyTicketViewHolder target, View source) {

        this.target = target;

        target.ticketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'ticketNumber'", TextView.class);
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'serviceType'", TextView.class);
        target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'serviceDetails'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'shopAddress'", TextView.class);
        target.getTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'getTime'", TextView.class);
        target.overTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'overTime'", TextView.class);
        target.expiredNotify = Utils.findRequiredViewAsType(source, R.id.tv_ticket_expired_notify, "field 'expiredNotify'", TextView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.tv_cancel_btn, "field 'cancelBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTicketAdapter.MyTicketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        this.target = null;


        target.ticketNumber = null;
        target.serviceType = null;
        target.serviceDetails = null;
        target.shopAddress = null;
        target.getTime = null;
        target.overTime = null;
        target.expiredNotify = null;
        target.cancelBtn = null;


    }
}
