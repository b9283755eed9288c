/*
 * Binds the two TextViews of a shop row holder, shop name and address, and clears them again. The
 * constructor throws if either view is missing. unbind nulls both fields and throws on a second
 * call, because target is cleared on the first.
 */
package com.talmetec.ui.ticket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class TicketShopAdapter$TicketShopViewHolder_ViewBinding implements Unbinder {
    private TicketShopAdapter.TicketShopViewHolder target;

    @UiThread
    public TicketShopAdapter$TicketShopViewHolder_ViewBinding(TicketShopAdapter.TicketShopViewHolder target, View source) {

        this.target = target;

        target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_shop_name, "field 'shopName'", TextView.class);
        target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_ticket_shop_address, "field 'shopAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketShopAdapter.TicketShopViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // No listeners were set, so nulling the fields is all unbind does.
        this.target = null;


        target.shopName = null;
        target.shopAddress = null;


    }
}
