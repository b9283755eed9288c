/*
 * Binds ChoseTicketShopActivity's shop RecyclerView to its shopLists field after the parent
 * binding has run, and clears that field in unbind before delegating to the parent.
 */
package com.talmetec.ui.ticket;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ChoseTicketShopActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ChoseTicketShopActivity target;

    @UiThread
    public ChoseTicketShopActivity_ViewBinding(ChoseTicketShopActivity target) {
        // Uses the activity window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseTicketShopActivity_ViewBinding(ChoseTicketShopActivity target, View source) {
        super(target, source);

        this.target = target;

        target.shopLists = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'shopLists'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoseTicketShopActivity target = this.target;
        // A second unbind throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopLists = null;

        // The parent's unbind runs after this class's field is cleared.
        super.unbind();
    }
}
