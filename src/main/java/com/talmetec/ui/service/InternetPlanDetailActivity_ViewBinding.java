/*
 * Binds InternetPlanDetailActivity's views by id and forwards clicks on the three arrow icons and
 * the apply button to the activity's handler methods. The constructor looks up every view and
 * throws if one is missing or of the wrong type. It keeps each clicked view so that unbind can
 * detach its listener. unbind clears the activity's fields and listeners once, then lets the
 * parent binding release its own views.
 */
package com.talmetec.ui.service;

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

public class InternetPlanDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private InternetPlanDetailActivity target;

    /**
     * Each of these four fields holds one view that got a click listener here. They are kept only
     * so unbind can remove those listeners.
     */
    private View view2131296932;
    private View view2131296933;
    private View view2131296954;
    private View view2131296850;

    @UiThread
    public InternetPlanDetailActivity_ViewBinding(InternetPlanDetailActivity target) {
        // Uses the activity window's decor view as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetPlanDetailActivity_ViewBinding(final InternetPlanDetailActivity target, View source) {
        // The parent binding is set up before this class's own fields.
        super(target, source);

        this.target = target;

        View view;
        target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'serviceIcon'", AppCompatImageView.class);
        target.planName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'planName'", TextView.class);
        target.expenseLabel = Utils.findRequiredViewAsType(source, R.id.expenses_label, "field 'expenseLabel'", TextView.class);
        target.expense = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'expense'", TextView.class);
        target.offerList = Utils.findRequiredViewAsType(source, R.id.rv_offer_list, "field 'offerList'", RecyclerView.class);
        target.otherCost = Utils.findRequiredViewAsType(source, R.id.tv_other_cost, "field 'otherCost'", TextView.class);
        target.serviceTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'serviceTerm'", TextView.class);
        target.termCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_term, "field 'termCheckbox'", CheckBox.class);
        // The lookup and the type check are separate steps because the same view also receives a
        // listener. The description string names both the field and the method in any failure
        // message.
        view = Utils.findRequiredView(source, R.id.iv_offer_more, "field 'offerMore' and method 'onOfferMore'");
        target.offerMore = Utils.castView(view, R.id.iv_offer_more, "field 'offerMore'", AppCompatImageView.class);
        view2131296932 = view;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // has run, so a quick double tap runs onOfferMore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOfferMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_other_cost_more, "field 'otherCostMore' and method 'onOtherCostMore'");
        target.otherCostMore = Utils.castView(view, R.id.iv_other_cost_more, "field 'otherCostMore'", AppCompatImageView.class);
        view2131296933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherCostMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'");
        target.termMore = Utils.castView(view, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermMore();
            }
        });
        // The apply button has no field in the activity, only a click handler, so it is looked up
        // but never cast.
        view = Utils.findRequiredView(source, R.id.immediately_handle, "method 'onImmediatelyHandle'");
        view2131296850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImmediatelyHandle();
            }
        });
    }

    @Override
    public void unbind() {
        InternetPlanDetailActivity target = this.target;
        // target doubles as the bound flag: once it is null, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serviceIcon = null;
        target.planName = null;
        target.expenseLabel = null;
        target.expense = null;
        target.offerList = null;
        target.otherCost = null;
        target.serviceTerm = null;
        target.termCheckbox = null;
        target.offerMore = null;
        target.otherCostMore = null;
        target.termMore = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131296932.setOnClickListener(null);
        view2131296932 = null;
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296850.setOnClickListener(null);
        view2131296850 = null;

        // The parent is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
