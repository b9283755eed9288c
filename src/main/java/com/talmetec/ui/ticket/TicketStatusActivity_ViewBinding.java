/*
 * Wires the ticket status screen's views and its shop-choice click. The one-argument constructor
 * searches the window's decor view. The two-argument one fills the list and shop-name fields,
 * throwing if either view is missing, and routes debounced clicks on the chooser row to
 * onChoseShopClicked. unbind reverses this once: fields are nulled, the listener is removed, then
 * the parent binding is cleared, and a second call throws.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TicketStatusActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private TicketStatusActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View llChoseShop;

    @UiThread
    public TicketStatusActivity_ViewBinding(TicketStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TicketStatusActivity_ViewBinding(final TicketStatusActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tickets = Utils.findRequiredViewAsType(source, R.id.rv_tickets, "field 'tickets'", RecyclerView.class);
        target.shopNameReturn = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_return, "field 'shopNameReturn'", TextView.class);
        View ll_chose_shop = Utils.findRequiredView(source, R.id.ll_chose_shop, "method 'onChoseShopClicked'");
        llChoseShop = ll_chose_shop;
        ll_chose_shop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoseShopClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TicketStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tickets = null;
        target.shopNameReturn = null;

        llChoseShop.setOnClickListener(null);
        llChoseShop = null;

        // The parent binding is cleared last, after this class's own views.
        super.unbind();
    }
}
