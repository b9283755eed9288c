/*
 * Binds and clears the single list view of EATimeActivity, layered on the title bar binding of its
 * parent class. The one-argument constructor searches from the window's decor view. unbind nulls
 * the field before the parent clears its own bindings, and a second call throws.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class EATimeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private EATimeActivity target;

    @UiThread
    public EATimeActivity_ViewBinding(EATimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EATimeActivity_ViewBinding(EATimeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EATimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }
}
