/*
 * Builds the logged-out "Me" page from six child fragments placed into fixed containers, then asks
 * its MeIndexPresenter for logged-out data through noLoginInit. The presenter shares the
 * activity-wide HomeMainShareData fetched in onCreate. The presenter callbacks for other SIM
 * numbers, roaming and refresh have empty bodies here, so nothing is shown for them.
 */
package com.talmetec.home.page.me2;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentNewMeNoLoginBinding;
import com.talmetec.home.model.me.OtherSimNumberContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.fragment.MeAdvFragment;
import com.talmetec.home.page.me2.fragment.MeBottomButtonFragment;
import com.talmetec.home.page.me2.fragment.MeICBCFragment;
import com.talmetec.home.page.me2.fragment.MeLoginImageFragment;
import com.talmetec.home.page.me2.fragment.MeTitleBarFragment;
import com.talmetec.home.page.me2.fragment.MeUsuallyFunctionFragment;
import com.talmetec.home.presenter.MeIndexPresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public class Me2NoLoginFragment extends BuddyFragment<HomeFragmentNewMeNoLoginBinding> implements MeIndexPresenter.View {
    protected HomeMainShareData shareData;
    protected MeIndexPresenter titlePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_new_me_no_login;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetched in onCreate so the presenter is ready when initView calls noLoginInit.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        titlePresenter = new MeIndexPresenter(this, shareData);
        addPresenter(titlePresenter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        //titleBar
        loadFragment(new MeTitleBarFragment(), mViewBinding.titleBarLayout);
        // login top image
        loadFragment(new MeLoginImageFragment(), mViewBinding.loginImageLayout);
        //usually used functions
        loadFragment(new MeUsuallyFunctionFragment(), mViewBinding.usuallyMenuLayout);
        //icbc
        loadFragment(new MeICBCFragment(), mViewBinding.icbcLayout);
        //advertisement
        loadFragment(new MeAdvFragment(), mViewBinding.advLayout);
        //bottomLinks
        loadFragment(new MeBottomButtonFragment(), mViewBinding.bottomButtonLayout);

        // Runs only after every child has been placed, as the final step of initView.
        titlePresenter.noLoginInit();
    }

    @Override
    protected void initObserve() {

    }

    @Override
    public void showOtherSimNumber(OtherSimNumberContent content) {

    }

    /**
     * Roaming status is ignored on this page; no roaming card is loaded.
     */
    @Override
    public void showAutoRdpView(JSONObject roamingServiceStatus) {

    }

    @Override
    public void finishRefresh() {
    }
}
