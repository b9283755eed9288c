/*
 * Connects TwoCardValueActivity to its layout: it finds the four text fields, makes the amount
 * field call onReloadClicked and the commit button call onCommitClick through debouncing
 * listeners, and undoes all of this in unbind. The one-argument constructor uses the activity
 * window's decor view as the source, and the parent binding handles the shared title views.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TwoCardValueActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private TwoCardValueActivity target;

    private View amountView;
    private View commitButton;

    @UiThread
    public TwoCardValueActivity_ViewBinding(TwoCardValueActivity target) {
        // The decor view is the root of the whole window, so every id below is searched in the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoCardValueActivity_ViewBinding(TwoCardValueActivity target, View source) {
        // The parent binds first, so titleBar is ready before any of this screen's views are
        // bound.
        super(target, source);
        this.target = target;
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumber'", EditText.class);
        // A single lookup serves both the amount field and its click handler, so the same view is
        // stored and wired.
        View amountView = Utils.findRequiredView(source, R.id.et_amount, "field 'amount' and method 'onReloadClicked'");
        // castView checks that the view really is an EditText and fails at bind time if the layout
        // declares another type.
        target.amount = Utils.castView(amountView, R.id.et_amount, "field 'amount'", EditText.class);
        this.amountView = amountView;
        // Debouncing keeps a quick double tap from firing onReloadClicked twice and sending two
        // option requests.
        amountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadClicked();
      }
    });
        target.postpaidNumberTv = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'postpaidNumberTv'", EditText.class);
        target.idNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'idNumber'", EditText.class);
        // The commit button is kept only so its listener can be removed in unbind; the activity
        // holds no field for it.
        View commitButton = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommitClick'");
        this.commitButton = commitButton;
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    }

    @Override
    public void unbind() {
        TwoCardValueActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mobileNumber = null;
        target.amount = null;
        target.postpaidNumberTv = null;
        target.idNumber = null;
        // Listeners are removed before the references are dropped, so neither view can call into
        // the torn-down activity.
        this.amountView.setOnClickListener(null);
        this.amountView = null;
        this.commitButton.setOnClickListener(null);
        this.commitButton = null;
        // The parent unbinds last, in the reverse order of the constructor.
        super.unbind();
    }
}
