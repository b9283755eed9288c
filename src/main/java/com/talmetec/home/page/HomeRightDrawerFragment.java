/*
 * A right-side drawer on the home screen with pay, scan, switch-version and share buttons.
 * onCreate fetches the activity's shared HomeMainShareData and passes it to an
 * AdvertisementPresenter. The fragment uses that data to close the drawer and to show dialogs.
 * Each button logs a click to the simple or standard home analytics group, depending on the stored
 * simple-version flag, and then acts. Pay and scan navigate and close the drawer on arrival, and
 * scan asks for camera permission first. Switch-version flips the flag and relaunches the app.
 * Share requests an ad whose result arrives in load and opens ShareDialog.
 */
package com.talmetec.home.page;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.presenter.AdvertisementPresenter;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentHomeRightDrawerBinding;
import com.talmetec.home.dialog.home.ShareDialog;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;
import com.therouter.router.Navigator;

import java.util.List;

public class HomeRightDrawerFragment extends BuddyFragment<HomeFragmentHomeRightDrawerBinding> implements AdvertisementPresenter.View {

    AdvertisementPresenter advertisementPresenter;
    /**
     * The activity-scoped instance, which other home fragments also use; closing the drawer
     * through it updates their observers.
     */
    private HomeMainShareData dataBus;
    /**
     * Created lazily on the first share ad that has content, then reused.
     */
    ShareDialog shareDialog;
    AppConfigService appConfigService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the presenter is built, because the presenter receives it.
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        advertisementPresenter = new AdvertisementPresenter(HomeRightDrawerFragment.this, dataBus);
        appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_right_drawer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the binding matches the stored flag, which the switch-version
        // button later inverts through getIsSimple.
        mViewBinding.setIsSimple(SPUtils.getHomeSimpleVersion(mContext));
    }

    @Override
    protected void initView() {
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        // Skin model 1 tints the four action icons white; any other value keeps the layout's own
        // tint.
        if (SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance()) == 1) {
            mViewBinding.ivPay.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            mViewBinding.ivScan.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            mViewBinding.ivShare.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            mViewBinding.ivSwitchVersion.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    @Override
    protected void initObserve() {

    }


    @Override
    protected void initListener() {
        mViewBinding.btnBack.setOnClickListener(new ClickProxy(v -> dataBus.closeDrawer()));

        mViewBinding.llPay.setOnClickListener(new ClickProxy(v -> {
            // The analytics group follows the stored simple-version flag, so the same button
            // reports under a different group in each version.
            if (SPUtils.getHomeSimpleVersion(mContext)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("頂部右側：[支付]", "按鈕");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("頂部右側：[支付]", "按鈕");
            }
            ARouterUtils.globalStart("/home//BuddyICBCPaymentCode")
                    .navigation(mContext, new StartCallback() {
                        @Override
                        public void onArrival(Navigator navigator) {
                            super.onArrival(navigator);
                            // Closes the drawer through the back button's own listener once the
                            // payment page has arrived, so it follows the same path as a manual
                            // close.
                            mViewBinding.btnBack.performClick();
                        }
                    });
        }));

        mViewBinding.llScan.setOnClickListener(new ClickProxy(v -> {
            if (SPUtils.getHomeSimpleVersion(mContext)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("頂部右側：[掃一掃]", "按鈕");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("頂部右側：[掃一掃]", "按鈕");
            }
            // The permission request goes through the shared data. Navigation to the scan page
            // happens only on grant, and the drawer closes once that page arrives.
            PermissionUtils.permissionCamera(dataBus, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    ARouterUtils.globalStart("/app/sadnqsdasda2bxCameraFlag/BuddyCameraScan")
                            .navigation(mContext, new StartCallback() {
                                @Override
                                public void onArrival(Navigator navigator) {
                                    super.onArrival(navigator);
                                    dataBus.closeDrawer();
                                }
                            });
                }

                @Override
                public void onDenied(List<String> denied, List<String> deniedForever) {
                    // The settings dialog appears only when the denied list is non-empty; if only
                    // deniedForever has entries, nothing is shown.
                    if (CodeUtils.isNotEmpty(denied)) {
                        HintMessage message = new HintMessage()
                                .setMessage(LR.string.buddyHomeIndex_tipsNeedScanAndStoragePermission)
                                .setPositiveButton(GR.string.buddyCommon_dialogButtonGoSetting)
                                .setNegativeListener(DialogInterface::dismiss)
                                .setPositiveListener((dialog) -> {
                                    PermissionUtils.launchAppDetailsSettings();
                                    dialog.dismiss();
                                })
                                .setNegativeButton(GR.string.buddyCommon_dialogButtonGotIt);
                        // The dialog is handed to the shared data's message holder rather than
                        // shown directly by the fragment.
                        dataBus.msgText.setDoubleDialogMsg(message);
                    }
                }
            });
        }));

        mViewBinding.llSwitchVersion.setOnClickListener(new ClickProxy(v -> {
            if (SPUtils.getHomeSimpleVersion(mContext)) {
                // The logged label names the version being switched to, so simple-version users
                // report the standard label and the reverse.
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("頂部右側：[標準版]", "按鈕");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("頂部右側：[簡版]", "按鈕");
            }
            // Writes the inverse of the binding's isSimple flag before the config refresh and
            // relaunch, so the restarted app reads the new value.
            SPUtils.writeHomeSimpleVersion(mContext, !mViewBinding.getIsSimple());
            BuddyApplication.getInstance().refreshAppConfigLive();
            SPUtils.put(Theme_C.Theme.class.getName(), true);
            AppUtils.relaunchApp();
        }));

        mViewBinding.llShare.setOnClickListener(new ClickProxy(v -> {
            if (SPUtils.getHomeSimpleVersion(mContext)) {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("頂部右側：[分享]", "按鈕");
            } else {
                FirebaseC.HomeIndex.instance().sendClickEvent("頂部右側：[分享]", "按鈕");
            }
            // The result arrives asynchronously through load.
            advertisementPresenter.getAdv(new QueryAdvParam().add("BuddyShare"));
        }));
    }

    @Override
    public void load(List<QueryAdvTypeContent> data) {
        // Only the first content item of the first result is used. An empty list or empty content
        // does nothing and leaves the drawer open.
        if (CodeUtils.isNotEmpty(data)) {
            if (CodeUtils.isNotEmpty(data.get(0).getBuddyContentVo())) {
                QueryAdvTypeContent.BuddyContentVoBean bean = data.get(0).getBuddyContentVo().get(0);
                if (shareDialog == null) {
                    // The image URL is the portal file base with the media path appended. The
                    // dialog is built only on the first call, and later calls show that same
                    // instance.
                    shareDialog = new ShareDialog(mContext, RequestManager.base.getPortalFileUrl() + bean.getFirstMediaPath(), bean.getMainTitle());
                }
                shareDialog.show();
                // The drawer closes only after the share dialog has been shown.
                dataBus.closeDrawer();
            }
        }
    }
}
