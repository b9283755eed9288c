/*
 * Hosts the splash flow. It resolves a deep link from the launch intent into the shared
 * SplashDataBus, loads SplashMainFragment into its content frame and starts application-wide
 * setup. The data bus is fetched before super.onCreate, so it exists before any base-class setup
 * runs. An activity result with request code 1742 posts the home route to the same bus, where
 * SplashMainFragment's observer acts on it.
 */
package com.talmetec.splash.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.splash.databinding.SplashActivityMainBinding;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;

public class SplashActivity extends BuddyActivity<SplashActivityMainBinding> {
    private SplashMainFragment mainFragment;
    private SplashDataBus splashDataBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        splashDataBus = ActivityDataBus.getData(this, SplashDataBus.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setStatusBarTheme() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    @Override
    public int getLayoutId() {
        return com.talmetec.splash.R.layout.splash_activity_main;
    }

    @Override
    protected void initView() {
        SPUtils.put("BUDDY_PREPAID_REMIND", false);
        // A Uri extra takes priority, and the Room extra is used only when the Uri extra is absent
        // or empty.
        String uriData = getIntent().getStringExtra(Uri.class.getSimpleName());
        if (getIntent().hasExtra("Room")) {
            String data = getIntent().getStringExtra("Room");
            if (CodeUtils.isEmpty(uriData)) {
                if (CodeUtils.isEmpty(data))
                    uriData = "ctmbuddy://";
                else if (data.startsWith("ctmbuddy"))
                    uriData = data;
                else
                    uriData = "ctmbuddy://" + data;
            }
        }
        // Only a non-empty link is written, so a launch without one leaves any earlier value on
        // the bus in place.
        if (CodeUtils.isNotEmpty(uriData)) {
            splashDataBus.setUriData(uriData);
        }
        mainFragment = (SplashMainFragment) new SplashMainFragment().green();
        loadFragment(mainFragment, mViewBinding.flContent);
        // Engine and error-reporting setup are called each time the splash view is built, after
        // the main fragment is loaded.
        BuddyApplication.getInstance().initFlutterEngine();
        BuddyApplication.getInstance().initSentry();
    }

    @Override
    protected void initGR() {

    }

    @Override
    protected void doAction() {
        super.doAction();
    }

    @Override
    public int getExitTransitionRes() {
        return com.zenmeno.commonlib.R.anim.common_out_to_left;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1742 skips the rest of the splash steps and posts the home route.
        if (requestCode == 1742) {
            splashDataBus.liveNavigate.setValue(new Navigate("/home/MainHome", null));
        }
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
