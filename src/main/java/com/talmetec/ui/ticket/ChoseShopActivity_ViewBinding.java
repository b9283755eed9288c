/*
 * Binds ChoseShopActivity's shop list and no-data view to its fields, on top of what
 * CommonTitleActivity_ViewBinding binds, and clears them in unbind.
 */
package com.talmetec.ui.ticket;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ChoseShopActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ChoseShopActivity target;

    @UiThread
    public ChoseShopActivity_ViewBinding(ChoseShopActivity target) {
        // The one-argument form looks views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseShopActivity_ViewBinding(ChoseShopActivity target, View source) {
        // The parent binding runs first, so inherited fields are set before this class's own
        // fields.
        super(target, source);

        this.target = target;

        target.shopLists = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'shopLists'", RecyclerView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChoseShopActivity target = this.target;
        // A second unbind throws here, before the parent's unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopLists = null;
        target.noDataView = null;

        // The parent's unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
