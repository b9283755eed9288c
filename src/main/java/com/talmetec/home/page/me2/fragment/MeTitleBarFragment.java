/*
 * Builds the Me page title bar with a drawer button, an online-contact button and a calendar
 * button. initView looks up the HomeMainShareData through ActivityDataBus and binds the theme's
 * base icons. initListener then wires all three buttons through ClickProxy: the drawer button
 * posts to that shared data, and the other two log a click event and navigate by router path with
 * a StartCallback.
 */
package com.talmetec.home.page.me2.fragment;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeTitleBarBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.talmetec.utils.click.ClickProxy;

public class MeTitleBarFragment extends BuddyFragment<NewMeTitleBarBinding> {

    /**
     * Set in initView and read only by the drawer click handler, so initView must run before that
     * button can be clicked.
     */
    private HomeMainShareData dataBus;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_title_bar;
    }

    @Override
    protected void initView() {
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
    }

    @Override
    protected void initListener() {
        mViewBinding.btnDrawerOpen.setOnClickListener(new ClickProxy(v -> {
            // 打开抽屉
            dataBus.liveOpenDrawer.setValue(true);
        }));
        mViewBinding.btnOnlineContact.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.MeMain.instance().sendClickEvent("{在線客服icon}", "按鈕");
            ARouterUtils.globalStart("/app/BuddyLcsAlert")
                    .navigation(mContext, new StartCallback());
        }));
        mViewBinding.btnCalendar.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.MeMain.instance().sendClickEvent("{在線客服icon}", "按鈕");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterMyEvents")
                    .navigation(mContext, new StartCallback());
        }));

    }

    @Override
    protected void initObserve() {

    }
}
