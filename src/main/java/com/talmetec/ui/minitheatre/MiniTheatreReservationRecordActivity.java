/*
 * Shows a user's mini-theatre reservation records in two tabs, valid and expired, for the phone
 * number passed in the PHONE extra. Each tab is a fragment paired with its own
 * MiniTheatreReservationPresenter. The pager adapter receives the fragments and tab titles in
 * matching order.
 */
package com.talmetec.ui.minitheatre;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.presenter.minitheatre.MiniTheatreReservationPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.ui.member.adapter.AppointmentRecordPageAdapter;
import com.talmetec.ui.minitheatre.fragment.InvalidReservationFragment;
import com.talmetec.ui.minitheatre.fragment.ValidReservationFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MiniTheatreReservationRecordActivity extends CommonTitleActivity {

    @BindView(R.id.tl_wifi_hotspot)
    TabLayout tabLayout;
    @BindView(R.id.vp_hotspot)
    ViewPager hotspotPager;

    private String phone;
    private AppointmentRecordPageAdapter appointmentRecordPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_record);
        // The phone must be read before initView, which hands it to the valid-reservations
        // fragment; it is null when the extra is absent.
        phone = getIntent().getStringExtra("PHONE");
        initView();
    }

    public void initView() {
        List<Fragment> list = new ArrayList<>();
        ValidReservationFragment validFragment = new ValidReservationFragment();
        validFragment.setPhone(phone);
        InvalidReservationFragment invalidFragment = new InvalidReservationFragment();
        // No reference to either presenter is kept here; each is constructed with its fragment as
        // its view.
        new MiniTheatreReservationPresenter(validFragment,
                ((CTMApplication) getApplication()).getCommonElements());
        new MiniTheatreReservationPresenter(invalidFragment,
                ((CTMApplication) getApplication()).getCommonElements());
        list.add(validFragment);
        list.add(invalidFragment);
        // Titles follow the list order: index 0 is the valid tab and index 1 the expired tab.
        String[] titleArray = new String[]{
                getString(R.string.msg_member_appointment_valid),
                getString(R.string.msg_member_appointment_expired)
        };
        appointmentRecordPageAdapter = new AppointmentRecordPageAdapter(
                getSupportFragmentManager(), list, titleArray);
        hotspotPager.setAdapter(appointmentRecordPageAdapter);
        // The tabs take their labels from the pager adapter's page titles and stay in sync with
        // swipes.
        tabLayout.setupWithViewPager(hotspotPager);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.msg_member_appointment_record));
    }
}
