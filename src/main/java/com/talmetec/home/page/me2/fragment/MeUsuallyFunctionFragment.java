/*
 * Shows up to four frequently used menu items in a four-column grid, plus a service-center link.
 * onResume loads menus once the application's default menu list is available. getData merges the
 * items saved locally for the current service number with default menus to fill the grid. A tapped
 * item is cast to StartRouter and handed to StartRouterCheck together with the shared
 * HomeMainShareData.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.arouter.StartRouterCheck;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.service.CheckMenuHistoryService;
import com.talmetec.common.model.app.StartRouter;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.home.R;
import com.talmetec.home.adapter.home.BuddyMenuAdapter;
import com.talmetec.home.databinding.NewMeUsuallyMenuBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用功能
 */
public class MeUsuallyFunctionFragment extends BuddyFragment<NewMeUsuallyMenuBinding> {

    protected HomeMainShareData dataBus;

    /**
     * Reads the locally stored menu history, queried per service number in getData.
     */
    private CheckMenuHistoryService checkMenuHistoryService = new CheckMenuHistoryService(GreenDaoManager.getInstance().getDaoSession());
    private final BuddyMenuAdapter buddyMenuAdapter = new BuddyMenuAdapter(new ArrayList<>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_me_usually_menu;
    }

    @Override
    protected void initView() {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // The section title is shown only when the config reports a logged-in state.
        mViewBinding.setShowTitle(appConfig.isLogin());
        if (mViewBinding.rvList.getItemDecorationCount() == 0) {
            mViewBinding.rvList.addItemDecoration(new ItemDecorationFactory.GridSpacingItemDecoration(4, AdaptScreenUtils.pt2Px(12), false));
        }
        mViewBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mViewBinding.rvList.setAdapter(buddyMenuAdapter);
        buddyMenuAdapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            FirebaseC.MeMain.instance().sendVisitEvent("常用功能：[%s]".replace("%s", StringUtils.requiredNotNull(buddyMenuAdapter.getData().get(position).getMenuNameTw())), "菜單導航");
            new ClickItemProxy((adapter1, view1, position1) -> {
                StartRouter router = (StartRouter) adapter.getData().get(position);
                // A router with a permission category tapped while logged out is kept in
                // waitStartRouter; any other tap clears it, so no pending route from an earlier
                // tap is left when checkAndStart runs.
                if (router.getPermissionCategory() != null && !BuddyApplication.getInstance().isLogin()) {
                    dataBus.waitStartRouter = router;
                } else {
                    dataBus.waitStartRouter = null;
                }
                StartRouterCheck.checkAndStart(router, dataBus);

            }).onItemClick(adapter, view, position);

        }));
    }

    @Override
    protected void initListener() {
        mViewBinding.serviceCenter.setOnClickListener(new ClickProxy(v -> {
            // 服務中心
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterServiceCenterPage")
                    .navigation(mContext, new StartCallback());
            FirebaseC.MeMain.instance().sendVisitEvent("{服務中心}", "菜單導航");
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("MeUsuallyFunctionFragment onResume");
        List<BuddyMenu> defaultMenus = BuddyApplication.getInstance().getLiveDefaultMenus().getValue();
        // If default menus are already loaded, observers added by an earlier resume are removed
        // and data loads at once; otherwise getData runs each time the default menu list emits.
        if (CodeUtils.isNotEmpty(defaultMenus)) {
            BuddyApplication.getInstance().getLiveDefaultMenus().removeObservers(this);
            getData();
        } else {
            // 监听菜单数据
            BuddyApplication.getInstance().getLiveDefaultMenus().observe(this, buddyMenus -> {
                getData();
            });
        }
    }

    private void getData() {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        //获取用户保存在本地数据库的常用菜单
        List<BuddyMenu> localUsuallyList = checkMenuHistoryService.queryCheckMenuHistoryList(appConfig.getServiceNo());
        // A null query result is treated as empty so defaults can still be appended.
        if (localUsuallyList == null) {
            localUsuallyList = new ArrayList<>();
        }

        // 默认固定菜单，用于补足 4 个常用列表
        List<BuddyMenu> defaultFixedDataList = BuddyApplication.getInstance().getLiveDefaultMenus().getValue();

        // Filling happens only when fewer than four local items exist and defaults are available;
        // otherwise the local list is used as it is.
        if (localUsuallyList.size()<4 && CodeUtils.isNotEmpty(defaultFixedDataList)) {
            // 从默认的固定列表中取补底数量
            // 先遍历本地常用列表，过滤掉默认固定列表中 sysMenuInfoId 相同的对象
            StringBuilder checked = new StringBuilder("::");
            for (BuddyMenu item : CodeUtils.isEmpty(localUsuallyList) ? new ArrayList<BuddyMenu>() : localUsuallyList) {
                checked.append(item.getSysMenuInfoId() + "::");
            }
            LogUtils.d(checked.toString());
            // Example: local ids 7 and 9 give "::7::9::"; defaults 3, 7, 5, 8 add 3, skip 7 as a
            // duplicate, add 5, then stop at four before 8 is reached.
            for (BuddyMenu item : defaultFixedDataList) {

                if (!checked.toString().contains("::" + item.getSysMenuInfoId() + "::")) {
                    localUsuallyList.add(item);
                    if (localUsuallyList.size()>=4){
                        break;
                    }
                }
            }
        }

        // More than four saved items are cut to the first four with subList; fewer stay short when
        // no defaults are left to add.
        List<BuddyMenu> result = localUsuallyList.size()>4 ? localUsuallyList.subList(0,4):localUsuallyList;
        buddyMenuAdapter.setNewInstance(result);
    }

    @Override
    protected void initObserve() {
    }
}
