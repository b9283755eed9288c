/*
 * Base for the home-index fragments that adds three pieces of shared behaviour. It records menu
 * clicks per service number and routes them through a login-aware start check. It animates child
 * visibility changes on a root ConstraintLayout, which the subclass supplies through
 * getRootConstraintLayout. It also builds notice text switchers and a trailing "all services" menu
 * entry. The constraint snapshot taken in onActivityCreated must exist before visible or gone is
 * called, and dataBus is only set from onCreate onward.
 */
package com.talmetec.home.page.home;

import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.arouter.StartRouterCheck;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.db.model.CheckMenuHistory;
import com.talmetec.common.db.service.CheckMenuHistoryService;
import com.talmetec.common.model.app.StartRouter;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.view.TextSwitcherView;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.List;

public abstract class HomeIndexBaseFragment<B extends ViewDataBinding> extends BuddyFragment<B> {

    /**
     * Per-activity shared data fetched in onCreate; it also carries the router waiting for login.
     */
    protected HomeMainShareData dataBus;
    /**
     * Only declared here; a subclass sets it to mark that a browse session ended and checks it on
     * resume.
     */
    protected boolean isBrowseEnd = false;

    /**
     * Persists per-number menu click counts and times from the menu click listener.
     */
    private CheckMenuHistoryService checkMenuHistoryService = new CheckMenuHistoryService(GreenDaoManager.getInstance().getDaoSession());
    /**
     * Holds the root layout's constraints cloned once in onActivityCreated, plus every visibility
     * edit made since by visible and gone.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    private AutoTransition autoTransition = new AutoTransition();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared default-menu list is emptied in place, without setting a new value on the
        // LiveData, so observers are not notified by this step.
        List<BuddyMenu> value = BuddyApplication.getInstance().getLiveDefaultMenus().getValue();
        if(value!=null){
            value.clear();
        }
        super.onCreate(savedInstanceState);
        this.dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Snapshot the root constraints so visibility changes can be animated
        constraintSet.clone(getRootConstraintLayout());
        // A 300 ms transition; HomeIndexFragment waits the same 300 ms before filling a freshly
        // shown notice card.
        autoTransition.setDuration(300L);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * ⾸頁-功能應⽤點擊事件
     */
    public ClickItemProxy getBuddyMenuClickListener() {
        // A new proxy is built on each call. The item must be a StartRouter, and the app config is
        // read as its current LiveData value.
        return new ClickItemProxy((adapter, view, position) -> {
            StartRouter router = (StartRouter) adapter.getData().get(position);
            AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            String serviceNo = value.getServiceNo();
            if (router.getRouterID() != null) {
                // Click history is keyed by (serviceNo, routerID). A first click stores count 1,
                // and a third click on the same entry turns count 2 into 3 with a fresh time.
                // Routers without an ID are not recorded.
                CheckMenuHistory checkMenuHistory = checkMenuHistoryService.queryCheckMenuHistory(serviceNo, router.getRouterID());
                if (checkMenuHistory == null) {
                    checkMenuHistory = new CheckMenuHistory(null, serviceNo, router.getRouterID(), 1, System.currentTimeMillis());
                } else {
                    checkMenuHistory.setClickCount(checkMenuHistory.getClickCount() + 1);
                    checkMenuHistory.setClickTime(System.currentTimeMillis());
                }
                checkMenuHistoryService.replaceCheckMenuHistory(checkMenuHistory);
            }
            // A router with a permission category, clicked while logged out, is parked in dataBus;
            // any other click clears the slot, so an older parked router cannot linger.
            if (router.getPermissionCategory() != null && !BuddyApplication.getInstance().isLogin()) {
                dataBus.waitStartRouter = router;
            } else {
                dataBus.waitStartRouter = null;
            }
            StartRouterCheck.checkAndStart(router, dataBus);

        });
    }

    /**
     * Acts only when the view is GONE, so repeat calls do nothing. The view's visibility is
     * changed in the saved ConstraintSet rather than on the view, and the whole set is re-applied
     * under the transition so the change animates.
     */
    protected void visible(View view) {
        if (view.getVisibility() == View.GONE) {
            constraintSet.setVisibility(view.getId(), View.VISIBLE);
            TransitionManager.beginDelayedTransition(getRootConstraintLayout(), autoTransition);
            constraintSet.applyTo(getRootConstraintLayout());
        }
    }

    /**
     * The mirror of visible: it acts only on a VISIBLE view, so an INVISIBLE view is left
     * untouched.
     */
    protected void gone(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            constraintSet.setVisibility(view.getId(), View.GONE);
            TransitionManager.beginDelayedTransition(getRootConstraintLayout(), autoTransition);
            constraintSet.applyTo(getRootConstraintLayout());
        }
    }

    /**
     * Fills content with one switcher over the given notices, replacing its earlier children, and
     * stretches it to fill the container through FrameLayout params.
     */
    protected void addTextSwitcher(List<BuddyNotice> buddyNotices, ViewGroup content, int mediaType) {
        TextSwitcherView data = new TextSwitcherView(mContext, buddyNotices, "text", mediaType);
        data.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            try {
                // The position indexes the same list the switcher was built from; a failure in
                // lookup, tracking or navigation is caught and only logged.
                BuddyNotice buddyNotice = buddyNotices.get(position);
                // The click event goes to one of two trackers chosen by the stored simple-home
                // flag; the notice title is substituted into the label, with requiredNotNull
                // guarding a null title.
                if (SPUtils.getHomeSimpleVersion()) {
                    FirebaseC.HomeIndexSimple.instance().sendClickEvent("消息區域：[%s]".replace("%s", StringUtils.requiredNotNull(buddyNotice.getNoticeTitle())), "列表");
                } else {
                    FirebaseC.HomeIndex.instance().sendClickEvent("消息區域：[%s]".replace("%s", StringUtils.requiredNotNull(buddyNotice.getNoticeTitle())), "列表");
                }
                // The notice's local ID is passed as msgId so the opened page can target that
                // message.
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter")
                        .withString("msgId", buddyNotice.getNoticeLocalId())
                        .navigation(getContext(), new StartCallback());

            } catch (Exception e) {
                BuddyLogsUtils.e(e);
            }
        }));
        // Replaces whatever the container held.
        content.removeAllViews();
        content.addView(data, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Package-private, so only subclasses in this package can supply the root layout used by
     * visible, gone and the constraint snapshot.
     */
    abstract ConstraintLayout getRootConstraintLayout();

    protected BuddyMenu createMoreMenu() {
        BuddyMenu buddyMenu = new BuddyMenu();
        // A very large default sequence number. Every language name uses the same "all services"
        // string, and the entry opens the service center in the "MORE" icon mode.
        buddyMenu.setDefaultSeqNo(999999999L);
        buddyMenu.setMenuNameCn(LR.string.buddyHomeIndex_allServices);
        buddyMenu.setMenuNameTw(LR.string.buddyHomeIndex_allServices);
        buddyMenu.setMenuNameEn(LR.string.buddyHomeIndex_allServices);
        buddyMenu.setMenuNamePt(LR.string.buddyHomeIndex_allServices);
        buddyMenu.setMenuRouteMode("FUNCTION_TYPE");
        buddyMenu.setMenuRouteCode("FlutterServiceCenterPage");
        buddyMenu.setIconOpenMode("MORE");
        return buddyMenu;
    }
}
