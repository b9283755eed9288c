/*
 * Binds CheckOtherBillActivity's tab layout and view pager to the views with those IDs, after the
 * common title bindings, and nulls both fields on unbind; there are no click handlers here, so
 * unbind only clears fields.
 */
package com.talmetec.ui.bill;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CheckOtherBillActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CheckOtherBillActivity target;

    @UiThread
    public CheckOtherBillActivity_ViewBinding(CheckOtherBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckOtherBillActivity_ViewBinding(CheckOtherBillActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field description if the view is missing or is not of
        // the given type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_check_others, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_check_others, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CheckOtherBillActivity target = this.target;
        // unbind runs once; a repeat call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
