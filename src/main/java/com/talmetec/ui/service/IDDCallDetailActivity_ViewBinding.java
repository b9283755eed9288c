/*
 * Binds IDDCallDetailActivity's nine text view fields after the parent's title bindings, and nulls
 * them again on unbind. Each lookup fails at once if an id is missing or is not a TextView. A
 * second unbind throws because target has already been cleared.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class IDDCallDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null to mark the binding as spent.
     */
    private IDDCallDetailActivity target;

    @UiThread
    public IDDCallDetailActivity_ViewBinding(IDDCallDetailActivity target) {
        // Defaults the search root to the window's decor view, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDDCallDetailActivity_ViewBinding(IDDCallDetailActivity target, View source) {
        // The parent binds its title views before this class fills its own fields.
        super(target, source);

        this.target = target;

        // The quoted description names the field in the exception thrown when the view is missing
        // or of another type.
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'areaCode'", TextView.class);
        target.cityEn = Utils.findRequiredViewAsType(source, R.id.tv_city_en, "field 'cityEn'", TextView.class);
        target.cityZh = Utils.findRequiredViewAsType(source, R.id.tv_city_zh, "field 'cityZh'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'countryCode'", TextView.class);
        target.countryEn = Utils.findRequiredViewAsType(source, R.id.tv_country_en, "field 'countryEn'", TextView.class);
        target.countryZh = Utils.findRequiredViewAsType(source, R.id.tv_country_zh, "field 'countryZh'", TextView.class);
        target.timeDiff = Utils.findRequiredViewAsType(source, R.id.time_diff, "field 'timeDiff'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'charge'", TextView.class);
    }

    @Override
    public void unbind() {
        IDDCallDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaCode = null;
        target.cityEn = null;
        target.cityZh = null;
        target.countryCode = null;
        target.countryEn = null;
        target.countryZh = null;
        target.timeDiff = null;
        target.time = null;
        target.charge = null;

        // The parent's bindings are released after this class's own fields.
        super.unbind();
    }
}
