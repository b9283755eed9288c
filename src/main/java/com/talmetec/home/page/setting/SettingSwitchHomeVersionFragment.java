/*
 * Lets the user choose between the standard and simple home layouts and applies the choice by
 * restarting the app. Tapping the other layout's image flips the binding's isSimple flag and asks
 * SettingSwitchVersionPresenter to send that version. When the presenter calls sendSwitchEnd, the
 * flag, the app config and a theme flag are persisted and the app relaunches. Separately,
 * AdvertisementPresenter loads preview images for both choices, which arrive in load.
 */
package com.talmetec.home.page.setting;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.presenter.AdvertisementPresenter;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentSwitchHomeVersionBinding;
import com.talmetec.home.presenter.setting.SettingSwitchVersionPresenter;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class SettingSwitchHomeVersionFragment extends SettingChildFragment<HomeFragmentSwitchHomeVersionBinding>
        implements SettingSwitchVersionPresenter.View, AdvertisementPresenter.View {
    /**
     * Both values are sent to the presenter and matched against each ad item's secTitle in load.
     */
    private final String STANDARD = "STANDARD";
    private final String SIMPLE = "SIMPLE";
    AppConfigService appConfigService;
    AppConfig appConfig;
    private SettingSwitchVersionPresenter switchVersionPresenter;
    private AdvertisementPresenter advertisementPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, which is where shareData gets assigned.
        advertisementPresenter = new AdvertisementPresenter(this, shareData);
        switchVersionPresenter = new SettingSwitchVersionPresenter(this, shareData);

        addPresenter(advertisementPresenter, switchVersionPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_switch_home_version;
    }

    @Override
    protected void initView() {
        mViewBinding.appbar.setTitle(LR.string.buddySetting_switchVersion);
        appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
        // The current value of the application's live config, written back unchanged to the
        // database and the application in goBackMain.
        appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        ((HomeFragmentSwitchHomeVersionBinding) mViewBinding).setIsSimple(SPUtils.getHomeSimpleVersion(mContext));
    }

    @Override
    protected void initListener() {
        mViewBinding.appbar.setLeftIconListener(new ClickProxy(v -> mContext.onBackPressed()));

        mViewBinding.ivStandard.setOnClickListener(new ClickProxy(v -> {

            // Only acts when the choice changes; tapping the layout that is already selected sends
            // nothing.
            if (mViewBinding.getIsSimple()) {
                mViewBinding.setIsSimple(false);
                switchVersionPresenter.sendVersionCurrent(STANDARD);
            }
        }));

        mViewBinding.ivLite.setOnClickListener(new ClickProxy(v -> {

            if (!mViewBinding.getIsSimple()) {
                mViewBinding.setIsSimple(true);
                switchVersionPresenter.sendVersionCurrent(SIMPLE);
            }
        }));

    }

    @Override
    protected void initObserve() {

    }


    @Override
    protected void doAction() {
        super.doAction();

        // Requests ad content under the BuddySettingHomeVersion key; the results come back through
        // load.
        advertisementPresenter.getAdv(new QueryAdvParam().add("BuddySettingHomeVersion"));
    }

    @Override
    public void sendSwitchEnd() {
        goBackMain();
    }

    private void goBackMain() {
        // Everything is persisted before relaunchApp, because the restart ends this screen, so the
        // saved flag is what initView reads next time.
        SPUtils.writeHomeSimpleVersion(mContext, mViewBinding.getIsSimple());

        appConfigService.addAppConfig(appConfig);
        BuddyApplication.getInstance().setAppConfig(appConfig);

        SPUtils.put(Theme_C.Theme.class.getName(), true);

        AppUtils.relaunchApp();
    }

    @Override
    public void load(List<QueryAdvTypeContent> data) {
        // Scale types are set even when no images arrive.
        mViewBinding.idvStandard.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mViewBinding.idvLite.setImageScaleType(ImageView.ScaleType.FIT_CENTER);

        // Only the first ad entry is used; an empty list or empty content leaves both images
        // unloaded.
        if (CodeUtils.isNotEmpty(data)
                && CodeUtils.isNotEmpty(data.get(0).getBuddyContentVo())) {

            for (QueryAdvTypeContent.BuddyContentVoBean item : data.get(0).getBuddyContentVo()) {

                // Items with any other secTitle are skipped, and if several items match, the last
                // one's image is displayed last. Each URL is the portal file base plus the item's
                // media path.
                if (STANDARD.equals(item.getSecTitle()))
                    mViewBinding.idvStandard.displayImage(
                            RequestManager.base.getPortalFileUrl() + item.getFirstMediaPath()
                    );
                else if (SIMPLE.equals(item.getSecTitle()))
                    mViewBinding.idvLite.displayImage(
                            RequestManager.base.getPortalFileUrl() + item.getFirstMediaPath()
                    );
            }
        }
    }
}
