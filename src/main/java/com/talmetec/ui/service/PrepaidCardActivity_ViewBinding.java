/*
 * Binds PrepaidCardActivity's serviceList field to the rv_service_list view and clears it again in
 * unbind. The one-argument constructor searches the whole window through its decor view. The
 * parent binding is set up first and released last, and a second unbind throws because target is
 * already null.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PrepaidCardActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    private PrepaidCardActivity target;

    @UiThread
    public PrepaidCardActivity_ViewBinding(PrepaidCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepaidCardActivity_ViewBinding(PrepaidCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.serviceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'serviceList'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        PrepaidCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.serviceList = null;

        super.unbind();
    }

}
