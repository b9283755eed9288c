/*
 * Binds MyBillActivity's views to the layout and routes two clicks to it: the pay button goes to
 * onPayBillClicked and the title-bar function view to onViewingBillClicked. Both use debouncing
 * listeners that drop rapid repeat clicks. The parent constructor applies the common title
 * bindings first. The two clicked views are held here so unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class MyBillActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private MyBillActivity target;
    private View btnToPayView;
    private View viewingBillView;

    @UiThread
    public MyBillActivity_ViewBinding(MyBillActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.webBillClause = Utils.findRequiredViewAsType(source, R.id.web_bill_clause, "field 'webBillClause'", WebView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
        target.checkbox_selectAll = Utils.findRequiredViewAsType(source, R.id.checkbox_selectAll, "field 'checkbox_selectAll'", CheckBox.class);
        target.tv_priceAll = Utils.findRequiredViewAsType(source, R.id.tv_priceAll, "field 'tv_priceAll'", TextView.class);
        // btn_toPay is both a field and a click target, so the found view is cast to Button for
        // the field and is also kept as btnToPayView.
        target.btn_toPay = Utils.castView((view = Utils.findRequiredView(source, R.id.btn_toPay, "field 'btn_toPay' and method 'onPayBillClicked'")), R.id.btn_toPay, "field 'btn_toPay'", Button.class);
        btnToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayBillClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        (viewingBillView = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onViewingBillClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewingBillClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyBillActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webBillClause = null;
        target.layout_bottom = null;
        target.checkbox_selectAll = null;
        target.tv_priceAll = null;
        target.btn_toPay = null;
        target.recyclerview = null;
        target.tv_noData = null;

        btnToPayView.setOnClickListener(null);
        btnToPayView = null;
        viewingBillView.setOnClickListener(null);
        viewingBillView = null;

        super.unbind();
    }
}
