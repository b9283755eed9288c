/*
 * Binds the two menu entries of InternetServiceListActivity and routes their clicks to
 * newApplyClick and hisDataClick. Each entry is looked up, checked to be a TextView and kept in a
 * private field so unbind can detach its listener. unbind then clears the activity's fields and
 * calls the parent's unbind.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class InternetServiceListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private InternetServiceListActivity target;

    private View tvNewView;
    private View tvHisView;

    @UiThread
    public InternetServiceListActivity_ViewBinding(InternetServiceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetServiceListActivity_ViewBinding(final InternetServiceListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if tv_new is missing. The description text names both the field and the click
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'newApplyClick'");
        target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
        tvNewView = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // has run, so a double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newApplyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_his, "field 'tv_his' and method 'hisDataClick'");
        target.tv_his = Utils.castView(view, R.id.tv_his, "field 'tv_his'", TextView.class);
        tvHisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hisDataClick();
            }
        });
    }

    @Override
    public void unbind() {
        InternetServiceListActivity target = this.target;
        // target is null after the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_new = null;
        target.tv_his = null;

        // The listeners are removed so the views stop referencing the activity through the
        // anonymous classes.
        tvNewView.setOnClickListener(null);
        tvNewView = null;
        tvHisView.setOnClickListener(null);
        tvHisView = null;

        super.unbind();
    }
}
