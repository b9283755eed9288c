/*
 * Holds home-screen state shared across the activity's fragments as observable fields: ad slots,
 * the selected tab, drawer-open flags, plan and card data, plus a few plain flags. Several getters
 * forward to repository singletons instead of holding state here. The constructor wires mediators:
 * card info and plan are cleared when the app config reports a logout or a service number other
 * than currentLogin, and the main video flag turns false whenever either drawer opens. isReLogin
 * and isChangeTheme compare stored snapshots in currentLogin and themeHash with current app
 * values, so they stay false until callers set those fields.
 */
package com.talmetec.home.page;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.model.app.StartRouter;
import com.talmetec.common.model.bill.BillStateInfoBean;
import com.talmetec.common.model.bill.MobileBillSummaryContent;
import com.talmetec.common.model.home.CreateCalendarResponse;
import com.talmetec.common.model.home.MindTopCardResponse;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.model.simservice.GetUsageInfoContent;
import com.talmetec.common.model.simservice.SecondSimContent;
import com.talmetec.common.repository.BillRepository;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SimServiceRepository;
import com.talmetec.home.model.NoticePool;
import com.talmetec.home.model.home.GoodCategoryBean;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.model.me.CampaignCardInfo;
import com.talmetec.home.model.response.MainPlanContent;
import com.talmetec.home.repository.NoticeRepository;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

public class HomeMainShareData extends ActivityDataBus.ActivityShareData {

    public final LiveDataProxy<List<GoodCategoryBean>> liveHotBuy = new LiveDataProxy<>();
    public final LiveDataProxy<QueryAdvTypeContent> liveBottomAdvContent = new LiveDataProxy<>();
    public final LiveDataProxy<QueryAdvTypeContent> liveFloatAdvContent = new LiveDataProxy<>();
    public final LiveDataProxy<QueryAdvTypeContent> liveTopBannerAdvContent = new LiveDataProxy<>();
    public final LiveDataProxy<QueryAdvTypeContent> livePopupAdvContent = new LiveDataProxy<>();
    public final LiveDataProxy<TabNavigate> liveSelectedTab = new LiveDataProxy<>();
    public final LiveDataProxy<CreateCalendarResponse> createCalendar = new LiveDataProxy<>();
    public final LiveDataProxy<MindTopCardResponse> liveMindTopCard = new LiveDataProxy<>();
    public final LiveDataProxy<CampaignCardInfo> liveCampaignCard = new LiveDataProxy<>();
    public final LiveDataProxy<Boolean> liveOpenDrawer = new LiveDataProxy<>();
    public final LiveDataProxy<List<QueryAdvTypeContent.BuddyContentVoBean>> liveMeAdv = new LiveDataProxy<>();
    public final LiveDataProxy<Boolean> liveOpenRightDrawer = new LiveDataProxy<>();
    /**
     * A mediator so it can follow both drawer flags: it becomes false when either drawer opens and
     * true again only through closeDrawer.
     */
    public final MediatorLiveData<Boolean> liveMainVideo = new MediatorLiveData<>();
    public final MediatorLiveData<MainPlanContent> liveMainPlan = new MediatorLiveData<>();
    public final MediatorLiveData<List<MainCardInfoContent>> liveMainCardInfo = new MediatorLiveData<>();
    public final LiveDataProxy<Boolean> finishRefresh = new LiveDataProxy<>();
    public final LiveDataProxy<Boolean> checkBiometricTips = new LiveDataProxy<>();
    public final LiveDataProxy<Event<Boolean>> liveQueryWeatherAction = new LiveDataProxy<>();
    public final LiveDataProxy<Boolean> liveESimTextUrl = new LiveDataProxy<>();

    public StartRouter waitStartRouter;
    public boolean initState = false;
    public boolean showPop;
    /**
     * Service-number snapshot read by isReLogin; while it is empty, isReLogin returns false.
     */
    public String currentLogin;
    /**
     * Resource-bundle-id snapshot read by isChangeTheme; while it is empty, isChangeTheme returns
     * false.
     */
    public String themeHash;

    /**
     * These getters forward to a repository singleton on every call, so each caller observes
     * whatever LiveData that repository exposes, not a field of this object.
     */
    public LiveData<NoticePool> getLiveNoticePool() {
        return NoticeRepository.getInstance().liveNoticePool.getData();
    }

    public LiveData<GetUsageInfoContent> getLiveUserUsage() {
        return SimServiceRepository.getInstance().getLiveUserUsage();
    }

    public LiveData<List<SwitchServiceNumberBean>> getLiveSwitchServiceNumber() {
        return SimServiceRepository.getInstance().getLiveSwitchServiceNumber();
    }

    public LiveData<SecondSimContent> getLiveSecondSimContent() {
        return SimServiceRepository.getInstance().getLiveSecondSimContent();
    }

    public LiveData<MobileBillSummaryContent> getLiveBill() {
        return BillRepository.getInstance().getLiveBill();
    }

    public LiveData<BillStateInfoBean> getAllBillStateInfo() {
        return BillRepository.getInstance().getLiveAllBillStateInfo();
    }

    public LiveData<MemberInfoContent> getLiveMemberInfo() {
        return MemberRepository.getInstance().getLiveMemberInfo();
    }


    public HomeMainShareData() {
        // Keeps the cards only while still logged in with the same number. For example, with
        // currentLogin "A" and a config that is logged in as "B", isReLogin is true and the value
        // is set to null; any logged-out config also clears it.
        liveMainCardInfo.addSource(BuddyApplication.getInstance().getLiveAppConfig(), i -> {
            if (i.isLogin() && !isReLogin()) {
                //本来已经登录，不重置
            } else {
                //退出登录,再次登录或者被踢,都重置数据
                liveMainCardInfo.setValue(null);
            }
        });

        liveMainPlan.addSource(BuddyApplication.getInstance().getLiveAppConfig(), i -> {
            if (i.isLogin() && !isReLogin()) {
                //本来已经登录，不重置
            } else {
                //退出登录,再次登录或者被踢,都重置数据
                liveMainPlan.setValue(null);
            }
        });

        // Only a true drawer value acts, and postValue queues the update for the main thread; a
        // drawer closing on its own leaves the video flag unchanged.
        liveMainVideo.addSource(liveOpenDrawer.getData(), i -> {
            if (i) liveMainVideo.postValue(false);
        });

        liveMainVideo.addSource(liveOpenRightDrawer.getData(), i -> {
            if (i) liveMainVideo.postValue(false);
        });
    }

    /**
     * True only when a snapshot exists and differs from the current config's service number. An
     * empty currentLogin gives false whatever the config holds.
     */
    public boolean isReLogin() {
        return CodeUtils.isNotEmpty(currentLogin) && !currentLogin.equals(BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
    }

    /**
     * Same rule as isReLogin, applied to the theme file's resource bundle id.
     */
    public boolean isChangeTheme() {
        return CodeUtils.isNotEmpty(themeHash) && !themeHash.equals(BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId());
    }

    /**
     * Setting the drawer flags to false does not trigger the mediator sources, which act only on
     * true, so the video flag is set to true explicitly here. These are setValue calls and belong
     * on the main thread.
     */
    public void closeDrawer() {
        liveOpenRightDrawer.setValue(false);
        liveOpenDrawer.setValue(false);
        liveMainVideo.setValue(true);
    }

}
