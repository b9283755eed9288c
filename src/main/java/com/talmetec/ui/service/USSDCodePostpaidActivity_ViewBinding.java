/*
 * Binds the tv_info view to USSDCodePostpaidActivity's info field after the base class binds its
 * own views, and releases it on unbind. The one-argument constructor searches the window's decor
 * view, so the layout must already be inflated.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

@UiThread
public class USSDCodePostpaidActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private USSDCodePostpaidActivity target;

    @UiThread
    public USSDCodePostpaidActivity_ViewBinding(USSDCodePostpaidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public USSDCodePostpaidActivity_ViewBinding(USSDCodePostpaidActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if tv_info is missing from the layout or is not a TextView.
        target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    }

    @Override
    public void unbind() {
        USSDCodePostpaidActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;

        super.unbind();
    }
}
