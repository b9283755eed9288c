/*
 * Connects CreditCardValueActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the matching activity field. It also attaches debouncing click listeners
 * that call onReloadClicked for the amount field and onCommitClick for the commit button. unbind
 * reverses this by clearing the fields and listeners, and it may be called only once per instance.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CreditCardValueActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CreditCardValueActivity target;

    private View amountView;
    private View commitView;

    @UiThread
    public CreditCardValueActivity_ViewBinding(CreditCardValueActivity target) {
        // Uses the activity window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditCardValueActivity_ViewBinding(final CreditCardValueActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
        target.confirmNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_number, "field 'confirmNumber'", EditText.class);

        // The amount view is looked up once and serves both as the amount field and as a click
        // source for the options flow.
        View amountView = Utils.findRequiredView(source, R.id.et_amount, "field 'amount' and method 'onReloadClicked'");
        target.amount = Utils.castView(amountView, R.id.et_amount, "field 'amount'", EditText.class);
        this.amountView = amountView;
        amountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClicked();
            }
        });

        target.contactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'contactMobile'", EditText.class);

        View commitView = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClick'");
        this.commitView = commitView;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitClick();
            }
        });
    }

    @Override
    public void unbind() {
        final CreditCardValueActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mobileNumber = null;
        target.confirmNumber = null;
        target.amount = null;
        target.contactMobile = null;

        // Detaching the listeners drops the references these views hold back to the activity.
        amountView.setOnClickListener(null);
        amountView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
