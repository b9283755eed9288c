/*
 * Shows three tabbed pages (service consultation, service charges and guidance) in a ViewPager
 * linked to a TabLayout, and takes its title from the "title" extra set by the screen that
 * launched it.
 */
package com.talmetec.ui.discover;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.discover.adapter.CrossWifiPageAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CrossWifiActivity extends CommonTitleActivity {

    @BindView(R.id.vp_wifi_cross)
    ViewPager crossWifiPager;
    @BindView(R.id.tl_wifi_cross)
    TabLayout tabLayout;

    private CrossWifiPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_wifi);
        //初始化Fragment
        List<Fragment> fragments = new ArrayList<>();
        ServiceConsultationFragment consultation = new ServiceConsultationFragment();
        ServiceChargeFragment charge = new ServiceChargeFragment();
        GuidanceFragment guidance = new GuidanceFragment();
        fragments.add(consultation);
        fragments.add(charge);
        fragments.add(guidance);

        adapter = new CrossWifiPageAdapter(getSupportFragmentManager(), fragments);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is selected, so
        // switching tabs does not recreate them.
        crossWifiPager.setOffscreenPageLimit(2);
        crossWifiPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and paging in step.
        tabLayout.setupWithViewPager(crossWifiPager);
    }

    @Override
    public void setTitle() {
        // If the launcher gave no "title" extra, getStringExtra returns null and the title bar
        // gets null.
        Intent intent = getIntent();
        titleBar.setText(intent.getStringExtra("title"));
    }
}
