/*
 * Shows the member's appointment records as two swipeable tabs, one for valid and one for expired
 * appointments. onCreate sets the layout and then builds the pages. It creates two fragments,
 * gives each an AppointmentRecordPresenter that shares the application's common elements, wraps
 * the fragments and titles in a page adapter, and links a TabLayout to the pager.
 */
package com.talmetec.ui.member;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.presenter.member.AppointmentRecordPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.adapter.AppointmentRecordPageAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AppointmentRecordActivity extends CommonTitleActivity {

    @BindView(R.id.tl_wifi_hotspot)
    TabLayout tabLayout;
    @BindView(R.id.vp_hotspot)
    ViewPager hotspotPager;

    private AppointmentRecordPageAdapter appointmentRecordPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_record);
        initView();
    }

    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        ValidAppointmentFragment validAppointmentFragment = new ValidAppointmentFragment();
        InvalidAppointmentFragment invalidAppointmentFragment = new InvalidAppointmentFragment();
        // Each fragment gets its own presenter, and this activity keeps no reference to either
        // presenter.
        new AppointmentRecordPresenter(validAppointmentFragment, ((CTMApplication) getApplication()).getCommonElements());
        new AppointmentRecordPresenter(invalidAppointmentFragment, ((CTMApplication) getApplication()).getCommonElements());
        fragments.add(validAppointmentFragment);
        fragments.add(invalidAppointmentFragment);
        // Titles pair with fragments by position, so this array must follow the order of the
        // fragments list, with valid first and expired second.
        String[] titles = new String[]{getString(R.string.msg_member_appointment_valid), getString(R.string.msg_member_appointment_expired)};
        appointmentRecordPageAdapter = new AppointmentRecordPageAdapter(getSupportFragmentManager(), fragments, titles);
        hotspotPager.setAdapter(appointmentRecordPageAdapter);
        // This builds the tabs from the pager's adapter, so it must run after setAdapter.
        tabLayout.setupWithViewPager(hotspotPager);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_appointment_record));
    }

}
