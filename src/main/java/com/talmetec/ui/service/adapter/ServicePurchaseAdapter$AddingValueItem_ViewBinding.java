/*
 * Binds the views of one ServicePurchaseAdapter.AddingValueItem row to the holder's fields and
 * connects the unsubscribe button to the holder's onUnsubscribeClicked, then undoes both in
 * unbind. The constructor looks up each view by id under source and fails if a view is missing or
 * has the wrong type. unbind may run once: the first call nulls target, so a second call throws.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ServicePurchaseAdapter$AddingValueItem_ViewBinding implements Unbinder {
    private ServicePurchaseAdapter.AddingValueItem target;

    private View view7f0900e3;

    @UiThread
    public ServicePurchaseAdapter$AddingValueItem_ViewBinding(final ServicePurchaseAdapter.AddingValueItem target, View source) {
        this.target = target;

        View view;
        target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'serviceIcon'", AppCompatImageView.class);
        target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_unsubscribe, "field 'btnUnsubscribe' and method 'onUnsubscribeClicked'");
        target.btnUnsubscribe = Utils.castView(view, R.id.btn_unsubscribe, "field 'btnUnsubscribe'", Button.class);
        // Kept so unbind can remove the click listener from this same button.
        view7f0900e3 = view;
        // The listener captures the final target and forwards the tap to its handler; the clicked
        // view argument is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnsubscribeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServicePurchaseAdapter.AddingValueItem target = this.target;
        // A second unbind throws here because the first call nulled target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceIcon = null;
        target.serviceName = null;
        target.btnUnsubscribe = null;

        // Clearing the listener drops the anonymous class's reference to the holder.
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
    }
}
