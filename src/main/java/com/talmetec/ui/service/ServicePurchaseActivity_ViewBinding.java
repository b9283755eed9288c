/*
 * Connects ServicePurchaseActivity to its layout: it finds the service RecyclerView and the
 * order-more button in a source view, routes button clicks to onOrderMoreClicked through a
 * debouncing listener, and undoes all of this in unbind. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ServicePurchaseActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private ServicePurchaseActivity target;

    private View btnOrderMore;
    @UiThread
    public ServicePurchaseActivity_ViewBinding(ServicePurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServicePurchaseActivity_ViewBinding(ServicePurchaseActivity target, View source) {
        // The parent binding runs first, so the shared title views are bound before this screen's
        // own views.
        super(target, source);
        this.target = target;
        target.myServiceList = Utils.findRequiredViewAsType(source, R.id.rv_my_services, "field 'myServiceList'", RecyclerView.class);
        // findRequiredView fails at bind time if the layout has no such button, rather than
        // leaving a null to crash later.
        View btnOrderMore = Utils.findRequiredView(source, R.id.btn_order_more, "method 'onOrderMoreClicked'");
        this.btnOrderMore = btnOrderMore;
        btnOrderMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderMoreClicked();
      }
    });
    }

    @Override
    public void unbind() {
        ServicePurchaseActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.myServiceList = null;
        // The listener is removed so the button can no longer call into an activity that is being
        // torn down.
        this.btnOrderMore.setOnClickListener(null);
        this.btnOrderMore = null;
        super.unbind();
    }
}
