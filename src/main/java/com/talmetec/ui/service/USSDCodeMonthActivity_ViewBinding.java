/*
 * Binds the tv_info view to USSDCodeMonthActivity's info field after the base binding has run, and
 * clears it again on unbind. The one-argument constructor searches the window's decor view, so the
 * content layout must already be set.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

@UiThread
public class USSDCodeMonthActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private USSDCodeMonthActivity target;

    @UiThread
    public USSDCodeMonthActivity_ViewBinding(USSDCodeMonthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public USSDCodeMonthActivity_ViewBinding(USSDCodeMonthActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    }

    @Override
    public void unbind() {
        USSDCodeMonthActivity target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;

        super.unbind();
    }
}
