/*
 * Hosts a tab layout over a view pager that shows four bill-lookup fragments, and carries a
 * PayAfterBean for the payment flow. onCreate registers with the EventBus and reads the bean from
 * the "payAfter" extra, or creates one with type 2. It then appends this activity's class to the
 * bean and builds the pager. Code holding the activity can read the bean through getPayAfterBean.
 * A PayBillEvent posted while the activity is registered closes it, and onDestroy unregisters.
 */
package com.talmetec.ui.bill;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.event.PayBillEvent;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.ui.bill.adapter.CheckOthersPagerAdapter;
import com.talmetec.ui.bill.fragment.AccountChargeFragment;
import com.talmetec.ui.bill.fragment.FixedLineFragment;
import com.talmetec.ui.bill.fragment.InternetFragment;
import com.talmetec.ui.bill.fragment.MobilePhoneFragment;
import com.talmetec.ui.common.CommonTitleActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckOtherBillActivity extends CommonTitleActivity {
    @BindView(R.id.tb_check_others)
    TabLayout tabLayout;
    @BindView(R.id.vp_check_others)
    ViewPager viewPager;

    private PayAfterBean payAfterBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_other_bill);
        EventBus.getDefault().register(this);

        payAfterBean = (PayAfterBean) getIntent().getSerializableExtra("payAfter");
        if(payAfterBean == null){
            payAfterBean = new PayAfterBean();
            payAfterBean.setType(2);
        }

        // The class is appended to the list carried in the bean once per onCreate, including when
        // the bean came in from the caller.
        payAfterBean.getClses().add(CheckOtherBillActivity.class);

        List<Fragment> fragmentList = new ArrayList<>();
        MobilePhoneFragment mobilePhoneFragment = new MobilePhoneFragment();
        InternetFragment internetFragment = new InternetFragment();
        FixedLineFragment fixedLineFragment = new FixedLineFragment();
        AccountChargeFragment accountChargeFragment = new AccountChargeFragment();

        fragmentList.add(mobilePhoneFragment);
        fragmentList.add(internetFragment);
        fragmentList.add(fixedLineFragment);
        fragmentList.add(accountChargeFragment);

        // Tab titles match fragmentList by index, so both must keep the same order and length:
        // index 0 is MobilePhoneFragment and index 3 is AccountChargeFragment.
        String[] tabNames = {getString(R.string.msg_mobile_phone),
                getString(R.string.msg_internet_service),getString(R.string.msg_fixed_line),
                getString(R.string.msg_internet_service_account_number)};

        CheckOthersPagerAdapter pagerAdapter = new CheckOthersPagerAdapter(getSupportFragmentManager(),fragmentList,tabNames);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("Other Service Bill", "Load");
    }

    @Override
    public void setTitle() {
        // The title switches on a boolean extra keyed by AutoPayApplyActivity's class name;
        // without that extra it defaults to the other-services title.
        if (getIntent().getBooleanExtra(AutoPayApplyActivity.class.getName(),false))
        {
            titleBar.setText(R.string.msg_payable_auto_pay);
        }
        else
        {
            titleBar.setText(getString(R.string.title_check_other_services_bill));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public PayAfterBean getPayAfterBean(){
        return  payAfterBean;
    }

    /**
     * EventBus calls this for any PayBillEvent while the activity is registered, whatever the
     * event holds.
     */
    @Subscribe
    public void isPaidBill(PayBillEvent event) {
        finish();
    }

}
