/*
 * Binds InternetPlanActivity's list view and later releases it. The one-argument constructor
 * searches the activity window's decor view, and unbind may run only once.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class InternetPlanActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private InternetPlanActivity target;

    @UiThread
    public InternetPlanActivity_ViewBinding(InternetPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetPlanActivity_ViewBinding(InternetPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the source layout has no rv_service_list, or if that view is not a
        // RecyclerView.
        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InternetPlanActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }
}
