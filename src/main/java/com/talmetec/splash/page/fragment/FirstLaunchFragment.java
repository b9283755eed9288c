/*
 * Shows the first-launch terms screen. Checking the terms box opens a dialog that cannot be
 * cancelled. Confirming records that the first launch is done and posts the init route to the
 * shared bus, and SplashMainFragment moves on from there. Choosing cancel exits the whole app, and
 * the left arrow finishes the activity.
 */
package com.talmetec.splash.page.fragment;

import android.app.AlertDialog;
import android.os.Bundle;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.splash.C;
import com.talmetec.splash.R;
import com.talmetec.splash.databinding.SplashFragmentFirstLaunchBinding;
import com.talmetec.splash.page.SplashDataBus;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.talmetec.utils.click.ClickProxy;

public class FirstLaunchFragment extends BuddyFragment<SplashFragmentFirstLaunchBinding> {
    SplashDataBus dataBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, SplashDataBus.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_fragment_first_launch;
    }

    @Override
    protected void initView() {
        FirebaseC.InitTerm.instance().sendPageViewEvent("頁面");
    }

    @Override
    protected void initListener() {
        mViewBinding.ivLeft.setOnClickListener(new ClickProxy(view -> mContext.finish()));
        mViewBinding.cbTerm.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Unchecking does nothing, and each new check opens a new dialog.
            if (checked) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                dialog.setTitle(getString(R.string.splash_title_hint));
                dialog.setMessage(getString(R.string.msg_first_app_read_term));
                // The dialog cannot be cancelled, so it closes only through one of its two
                // buttons.
                dialog.setCancelable(false);
                dialog.setPositiveButton(getString(R.string.splash_button_confirm), (dialogInterface, i) -> {
                    FirebaseC.InitTerm.instance().sendClickEvent("{同意}", "按鈕");
                    // The flag is saved before the route is posted, so later starts go straight to
                    // the init step even if this flow is interrupted.
                    SPUtils.put(C.SP_KEY.FIRST_LAUNCH, false);
                    dataBus.liveNavigate.setValue(new Navigate("/splash/MainSplash/BuddyAppInit", null));
                    // The browse event is sent after the route is posted and carries the time from
                    // getBrowseTime.
                    FirebaseC.InitTerm.instance().sendBrowseEvent("頁面", getBrowseTime());
                });

                // Declining the terms exits the whole app, not just this screen.
                dialog.setNegativeButton(getString(R.string.splash_button_cancel), (dialogInterface, i) -> AppUtils.exitApp());
                dialog.create().show();
            }
        });

    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void doAction() {
        super.doAction();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
