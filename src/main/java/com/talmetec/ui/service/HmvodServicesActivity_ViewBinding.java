/*
 * Binds HmvodServicesActivity's single RecyclerView field after the parent's title bindings, and
 * clears it again on unbind.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class HmvodServicesActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private HmvodServicesActivity target;

    @UiThread
    public HmvodServicesActivity_ViewBinding(HmvodServicesActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HmvodServicesActivity_ViewBinding(HmvodServicesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if rv_service_list is absent or is not a RecyclerView.
        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HmvodServicesActivity target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }
}
