/*
 * Links the activity's tabLayout and crossWifiPager fields to views with ids tl_wifi_cross and
 * vp_wifi_cross, and clears both fields on unbind before the base class unbinds.
 */
package com.talmetec.ui.discover;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CrossWifiActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CrossWifiActivity target;

    @UiThread
    public CrossWifiActivity_ViewBinding(CrossWifiActivity target) {
        // With no root given, the decor view is searched, which holds the entire content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrossWifiActivity_ViewBinding(CrossWifiActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, naming the
        // field; the tabs are bound before the pager, but neither is used until onCreate.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_wifi_cross, "field 'tabLayout'", TabLayout.class);
        target.crossWifiPager = Utils.findRequiredViewAsType(source, R.id.vp_wifi_cross, "field 'crossWifiPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CrossWifiActivity target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.crossWifiPager = null;

        super.unbind();
    }
}
