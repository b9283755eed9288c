/*
 * Links the activity's serviceList field to the RecyclerView with id rv_service_list and clears
 * that field again on unbind. Base title bindings run first on bind and last on unbind, so the
 * subclass field is set after the parent's views are bound.
 */
package com.talmetec.ui.discover;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CooperationPlatformActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CooperationPlatformActivity target;

    @UiThread
    public CooperationPlatformActivity_ViewBinding(CooperationPlatformActivity target) {
        // With no root given, the activity's decor view is searched, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperationPlatformActivity_ViewBinding(CooperationPlatformActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no rv_service_list or it is not a RecyclerView, naming the
        // field in the message.
        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CooperationPlatformActivity target = this.target;
        // Guards against unbinding twice, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }
}
