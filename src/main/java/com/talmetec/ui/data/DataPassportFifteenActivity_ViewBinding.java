/*
 * Wires DataPassportFifteenActivity's annotated fields and click handlers to views of its layout,
 * and undoes that in unbind. Views are looked up by id with required lookups that throw when a
 * view is missing. Each clickable view gets a DebouncingOnClickListener that forwards to the
 * activity's handler, and is kept in a field so unbind can detach it.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class DataPassportFifteenActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private DataPassportFifteenActivity target;

    private View view7f09083c;
    private View view7f0902ba;
    private View view7f090391;
    private View view7f090392;
    private View view7f0907c4;

    @UiThread
    public DataPassportFifteenActivity_ViewBinding(DataPassportFifteenActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DataPassportFifteenActivity_ViewBinding(final DataPassportFifteenActivity target, View source) {
        // The base binding wires the inherited title views first.
        super(target, source);

        this.target = target;

        View view;
        target.tvCountryCity = Utils.findRequiredViewAsType(source, R.id.tv_roaming_country_city, "field 'tvCountryCity'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_roaming_start_date, "field 'tvStartDate'", TextView.class);
        target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_roaming_charge, "field 'tvCharge'", TextView.class);
        // The same view is both cast into the field and given the listener, so it is looked up
        // once.
        view = Utils.findRequiredView(source, R.id.tv_use_country, "field 'tvUseCountry' and method 'onCityClicked'");
        target.tvUseCountry = Utils.castView(view, R.id.tv_use_country, "field 'tvUseCountry'", TextView.class);
        view7f09083c = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_term_more, "field 'termMore' and method 'onTermMore'");
        target.termMore = Utils.castView(view, R.id.iv_term_more, "field 'termMore'", AppCompatImageView.class);
        view7f0902ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTermMore();
            }
        });
        target.serviceTerm = Utils.findRequiredViewAsType(source, R.id.tv_fifteen_terms_detail, "field 'serviceTerm'", TextView.class);
        target.cbTerm = Utils.findRequiredViewAsType(source, R.id.checkbox_term, "field 'cbTerm'", CheckBox.class);
        // The container has no field; it is kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_roaming_country_city_view, "method 'onSelectCityClicked'");
        view7f090391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_roaming_start_date, "method 'onSelectSatrtDateClicked'");
        view7f090392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectSatrtDateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_roaming_submit, "method 'onSubmitClicked'");
        view7f0907c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DataPassportFifteenActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountryCity = null;
        target.tvStartDate = null;
        target.tvCharge = null;
        target.tvUseCountry = null;
        target.termMore = null;
        target.serviceTerm = null;
        target.cbTerm = null;

        // Detaching listeners stops the views from keeping the activity reachable through them.
        view7f09083c.setOnClickListener(null);
        view7f09083c = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f090392.setOnClickListener(null);
        view7f090392 = null;
        view7f0907c4.setOnClickListener(null);
        view7f0907c4 = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
