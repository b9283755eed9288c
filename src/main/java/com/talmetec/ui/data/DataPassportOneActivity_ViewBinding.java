/*
 * Binds the views of a DataPassportOneActivity window into that activity's fields and wires two
 * debounced click handlers, then undoes both on unbind. The constructor looks up each required
 * view by id under a root view and assigns it to the target's field. It also keeps the two
 * clickable views so their listeners can be removed later. unbind nulls the fields, detaches the
 * listeners and then defers to the base binding. It must follow construction and may run only
 * once.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class DataPassportOneActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Set to null in unbind, so a null value means the bindings were already released.
     */
    private DataPassportOneActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View termMoreView;
    private View submitView;

    @UiThread
    public DataPassportOneActivity_ViewBinding(DataPassportOneActivity target) {
        // With no root given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataPassportOneActivity_ViewBinding(final DataPassportOneActivity target, View view) {
        // The base-class bindings are made first.
        super(target, view);
        this.target = target;

        target.applicationList = Utils.findRequiredViewAsType(view, R.id.tv_application_list, "field 'applicationList'", RecyclerView.class);
        target.tvCharge = Utils.findRequiredViewAsType(view, R.id.tv_roaming_charge, "field 'tvCharge'", TextView.class);
        target.tvValidData = Utils.findRequiredViewAsType(view, R.id.tv_roaming_valid_date, "field 'tvValidData'", TextView.class);
        // Looked up untyped because the same view feeds both the field and the click handler;
        // castView then checks its type, and the description string names both in any error.
        View viewTermMore = Utils.findRequiredView(view, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'");
        target.termMore = Utils.castView(viewTermMore, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        termMoreView = viewTermMore;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap calls onTermMore only once.
        viewTermMore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTermMore();
            }
        });
        target.serviceTerm = Utils.findRequiredViewAsType(view, R.id.tv_terms_detail, "field 'serviceTerm'", TextView.class);
        target.cbTerm = Utils.findRequiredViewAsType(view, R.id.checkbox_term, "field 'cbTerm'", CheckBox.class);
        // The submit view has no field on the target; only its listener is attached, and the
        // reference is kept for unbind.
        View attachSubmitClick = Utils.findRequiredView(view, R.id.tv_roaming_submit, "method 'OnSubmitClick'");
        submitView = attachSubmitClick;
        attachSubmitClick.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.OnSubmitClick();
            }
        });
    }

    public void unbind() {
        DataPassportOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.applicationList = null;
        target.tvCharge = null;
        target.tvValidData = null;
        target.termMore = null;
        target.serviceTerm = null;
        target.cbTerm = null;

        // Removing the listeners stops the views from holding the anonymous handlers, which
        // reference the target activity.
        termMoreView.setOnClickListener(null);
        termMoreView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
