/*
 * Routes the splash flow. Each step is posted as a Navigate to the shared liveNavigate, and the
 * observer here either swaps the matching child fragment into flContent or leaves for the home
 * tab. doAction picks the first step when nothing has been posted yet: the terms screen on first
 * launch, the init step otherwise. On Android 13 and above, the init step waits until the
 * notification permission request ends, whichever way it ends. The home route opens the main tab
 * with any pending deep link and finishes the activity when the route arrives.
 */
package com.talmetec.splash.page;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.PathC;
import com.talmetec.common.databinding.CommonFragmentMainBinding;
import com.talmetec.common.page.BuddyMainFragment;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.splash.C;
import com.talmetec.splash.page.fragment.FirstLaunchFragment;
import com.talmetec.splash.page.fragment.OpenAdvFragment;
import com.talmetec.splash.page.fragment.SplashInitFragment;
import com.talmetec.splash.page.fragment.VersionGuidanceFragment;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FragmentUtils;
import com.therouter.router.Navigator;

import java.util.List;

public class SplashMainFragment extends BuddyMainFragment {
    private SplashInitFragment mSplashInitFragment;
    SplashDataBus dataBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, SplashDataBus.class);
    }

    @Override
    protected void initView() {
        // The full-screen flag is cleared before the base view setup, so the status bar shows
        // during the splash.
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initView();
        // A transparent background lets the activity's own background show behind the child steps.
        mViewBinding.rtContent.setBackground(ContextCompat.getDrawable(mContext, android.R.color.transparent));
        PathC.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initObserve() {
        super.initObserve();
        dataBus.liveNavigate.observe(this, navigate -> {
            // Any posted route ends the loading state first, whatever its path.
            dataBus.ifLoading.setValue(false);
            // The advert path is matched exactly, while the other routes use contains. For
            // example, "/home/MainHome/X" still takes the home branch. A path that matches none of
            // the branches does nothing.
            if ("/splash/MainSplash/BuddyFirstAdvertisement".equals(navigate.getRouterPath())) {
                OpenAdvFragment fragment = new OpenAdvFragment();
                fragment.setArguments(navigate.getBundle());
                FragmentUtils.replace(getChildFragmentManager(), fragment, mViewBinding.flContent, 0, 0);

            } else if (navigate.getRouterPath().contains("/home/MainHome")) {
                Navigator navigator = ARouterUtils.globalStart("/home/MainHome/BuddyMainTab");
                if (navigate.getBundle() != null) {
                    // A link in the route's bundle is applied first. A non-empty link on the data
                    // bus is then written under the same key, so the bus value wins when both
                    // exist.
                    String keyData = Uri.class.getSimpleName();
                    String data = navigate.getBundle().getString(keyData);
                    if (CodeUtils.isNotEmpty(data)) {
                        navigator.withString(keyData, data);
                    }
                }
                if (CodeUtils.isNotEmpty(dataBus.getUriData())) {
                    navigator.withString(Uri.class.getSimpleName(), dataBus.getUriData());
                }
                // The activity is finished only in onArrival, once the main tab route has been
                // reached.
                navigator.navigation(mContext, new StartCallback() {
                    @Override
                    public void onArrival(Navigator postcard) {
                        mContext.finish();
                    }

                });
            } else if (navigate.getRouterPath().contains("/splash/MainSplash/BuddyAppInit")) {
                // No request is made below TIRAMISU (API 33) or when the permission is already
                // granted. Both callbacks continue in the same way, so a denial never blocks
                // startup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils.isGrantedPostNotifications()) {
                    PermissionUtils.permissionPostNotifications(dataBus, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            loadInitFragment(navigate);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                            loadInitFragment(navigate);
                        }
                    });
                } else {
                    loadInitFragment(navigate);
                }
            } else if (navigate.getRouterPath().contains("/splash/MainSplash/BuddyVersionLead")) {
                VersionGuidanceFragment versionGuidanceFragment = new VersionGuidanceFragment();
                versionGuidanceFragment.setArguments(navigate.getBundle());
                FragmentUtils.replace(getChildFragmentManager(), versionGuidanceFragment, mViewBinding.flContent);

            }
        });
        // The fragment itself is passed as the observer, so it must implement Observer for the
        // msgText type.
        dataBus.msgText.observe(this, this);
    }

    /**
     * Each call builds a new init fragment with the route's bundle as its arguments and keeps it
     * in mSplashInitFragment.
     */
    private void loadInitFragment(Navigate navigate) {
        mSplashInitFragment = new SplashInitFragment();
        mSplashInitFragment.setArguments(navigate.getBundle());
        FragmentUtils.replace(getChildFragmentManager(), mSplashInitFragment, mViewBinding.flContent);
    }

    @Override
    protected void doAction() {
        super.doAction();
        // A first step is chosen only when liveNavigate holds no value, so a route posted earlier
        // is not replaced.
        if (dataBus.liveNavigate.getValue() == null) {
            // FIRST_LAUNCH defaults to true, so a fresh install shows the terms screen.
            // FirstLaunchFragment sets it to false when the user confirms.
            if (SPUtils.getBoolean(C.SP_KEY.FIRST_LAUNCH, true)) {
                loadFragment(new FirstLaunchFragment(), mViewBinding.flContent);
            } else {
                dataBus.liveNavigate.setValue(new Navigate("/splash/MainSplash/BuddyAppInit", null));
            }
        }
    }


}
