/*
 * Shows the user's plan in two tabs, main plan and charged services, backed by MyPlanMainFragment
 * and MyPlanServiceFragment. The activity requests the plan through MyPlanPresenter, and the
 * callbacks pass the result on as a MyPlanResponse event posted on EventBus, not handed to the
 * fragments directly. On error an empty MyPlanResponse is posted, so subscribers still receive an
 * event. The presenter is not kept after the request is started.
 */
package com.talmetec.ui.bill;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.contract.bill.MyPlanContract;
import com.talmetec.model.json.response.MyPlanResponse;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.presenter.bill.MyPlanPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.bill.adapter.CheckOthersPagerAdapter;
import com.talmetec.ui.common.CommonTitleActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlanActivity extends CommonTitleActivity implements MyPlanContract.View {
    private final String DATA_PACKAGE = "1";
    private final String VAS = "2";
    private ArrayList<MyPlanResponse.SubscriptionInfoBean> mSubscriptionInfos = new ArrayList<>();
    private ArrayList<MyPlanResponse.VasDetailsBean> mVasDetails = new ArrayList<>();
    @BindView(R.id.vp_check_others)
    ViewPager viewPager;
    @BindView(R.id.tb_check_others)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_other_bill);
        // The pager and tabs are set up before the request is made, so the fragments already exist
        // when the result is posted.
        initView();
        showLoadingDialog(getString(R.string.msg_loading));
        new MyPlanPresenter(this, CTMApplication.class.cast(this.getApplication()).getCommonElements()).getMyPlan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendGAEvent("My Plan", "Load");
    }

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_my_plan));
    }

    @Override
    public String getResString(int msgId) {
        return getString(msgId);
    }

    @Override
    public void setPresenter(MyPlanContract.Presenter presenter) {
    }

    @Override
    public void onSearchError(String errorMsg) {
        // An empty response is posted before the error message is shown, so anything waiting on a
        // MyPlanResponse gets a reply even when the request fails.
        EventBus.getDefault().post(new MyPlanResponse());
        dismissLoadingDialog();
        showMessage(errorMsg);
    }

    @Override
    public void showMyPlan(MyPlanResponse response) {
        EventBus.getDefault().post(response);
        dismissLoadingDialog();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        MyPlanMainFragment basicPlan = new MyPlanMainFragment();
        MyPlanServiceFragment otherPlan = new MyPlanServiceFragment();
        fragments.add(basicPlan);
        fragments.add(otherPlan);
        // Titles line up with the fragments by index: the first title names the main plan tab and
        // the second names the service tab.
        String[] titles = new String[]{getString(R.string.title_main_meal), getString(R.string.title_charge_service)};
        CheckOthersPagerAdapter adapter = new CheckOthersPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Prepaid users open on the second, services tab; all other product types start on the
        // main plan tab.
        if (((CTMApplication) getApplication()).getCommonElements().getProductType() == CommonElements.ProductType.MOB_PREPD) {
            viewPager.setCurrentItem(1);
        }
    }
}
