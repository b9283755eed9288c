/*
 * Butter Knife view binding for ChoseNetworkOperatorActivity. The constructor looks up the
 * required RecyclerView and assigns it to serviceList. unbind clears that field and then the base
 * class bindings.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ChoseNetworkOperatorActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ChoseNetworkOperatorActivity target;

    @UiThread
    public ChoseNetworkOperatorActivity_ViewBinding(ChoseNetworkOperatorActivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseNetworkOperatorActivity_ViewBinding(ChoseNetworkOperatorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoseNetworkOperatorActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }
}
