/*
 * Lists the other service numbers a user can switch to and routes each choice to a Flutter login
 * page. initView shows the current number with a type icon, then fills the list from the intent's
 * JSON "data" extra. If that extra is empty and the user is logged in, it asks the presenter to
 * query instead, and the result arrives through shareData.liveSwitchServiceNumbers into setList.
 * setList drops the current number, attaches any stored login data to each entry and remembers
 * that data in loginUserDataList. The normal-login button uses that list to offer only saved
 * accounts that are not shown. Every navigation also finishes the host activity.
 */
package com.talmetec.common.page.login.switching;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyMainParentFragment;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.databinding.CommonFragmentSwitchLoginBinding;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.LoginUserData;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.talmetec.common.page.adapter.SwitchAccountAdapter;
import com.talmetec.common.page.login.LoginMainShareData;
import com.talmetec.common.presenter.LoginBindingPresenter;
import com.talmetec.common.utils.ClickItemProxy;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.KeyboardUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class SwitchLoginFragment extends BuddyMainParentFragment<CommonFragmentSwitchLoginBinding> implements BuddyView {
    /**
     * Starts with an empty list and is filled only by setList.
     */
    private SwitchAccountAdapter mAdapter = new SwitchAccountAdapter(new ArrayList<>());
    private LoginMainShareData shareData;
    private LoginBindingPresenter mPresenter;
    LoginUserDataService    mUserDataService;
    AppConfig appConfig;
    /**
     * Holds the stored login data of the current number and of every listed number that has a
     * saved record; the normal-login button excludes these from the fast-login list.
     */
    List<LoginUserData> loginUserDataList;
    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_switch_login;
    }

    @Override
    protected void initView() {
        // The same shared object is handed to the presenter, so the presenter's posts to the live
        // fields reach the observers set up in initObserve.
        shareData = ActivityDataBus.getData(mContext, LoginMainShareData.class);
        mPresenter = new LoginBindingPresenter(this, shareData);
        mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // 绑定点击事件
        mAdapter.addChildClickViewIds(R.id.iv_right);
        // 设置 Adapter
        mViewBinding.rvList.setAdapter(mAdapter);

        // Without an app config, the method returns before the icon is set or the list is loaded,
        // so the list stays empty.
        appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig != null) {
            mViewBinding.setNumber(appConfig.getServiceNo());
        } else {
            return;
        }
        ThemeBean.IconsBean.BaseBean baseBean = BuddyApplication.getInstance().getThemeBean().getIcons().getBase();

        String imgUrl = "";
        // Picks the icon by service-number type; an unmatched type leaves imgUrl empty.
        if (appConfig.getServiceNumType() == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue()) {
            imgUrl = baseBean.getIcon_postpaid();
        } else if (appConfig.getServiceNumType() == AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue()) {
            imgUrl = baseBean.getIcon_prepaid();
        } else if (appConfig.getServiceNumType() == AppConfig.ServiceNumTypeEnum.INTERNET.getValue()) {
            imgUrl = baseBean.getIcon_baseInternet();
        } else if (appConfig.getServiceNumType() == AppConfig.ServiceNumTypeEnum.FIX_LIN.getValue()) {
            imgUrl = baseBean.getIcon_baseFixedline();
        }
        GradientDrawable cedviewDrawable = new GradientDrawable();
        cedviewDrawable.setShape(GradientDrawable.RECTANGLE);
        cedviewDrawable.setCornerRadius(AdaptScreenUtils.pt2Px(12f));
        // The 1pt border colour depends on whether the light theme is active.
        cedviewDrawable.setStroke(AdaptScreenUtils.pt2Px(1f), Color.parseColor(Theme_C.getLight() ? "#33171515" : "#15FFFFFF"));
        mViewBinding.layoutLoginNumber.clItem.setBackground(cedviewDrawable);
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        Theme_C.ThemeViewAdapter.buddyScr(mViewBinding.layoutLoginNumber.ivType, imgUrl);

        // The extra holds a JSON array of SwitchServiceNumberBean; an empty result falls back to a
        // server query, but only for a logged-in user.
        List<SwitchServiceNumberBean> dataList = JSON.parseArray(mContext.getIntent().getExtras().getString("data"), SwitchServiceNumberBean.class);
        if (CodeUtils.isEmpty(dataList)) {
            if (appConfig.isLogin()) {
                mPresenter.queryServiceNumberList();
            }
        } else {
            setList(dataList);
        }

    }

    @Override
    protected void doAction() {
        super.doAction();

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            SwitchServiceNumberBean item = mAdapter.getItem(position);
            // Biometric login is offered only when stored data exists, the entry has biometric
            // binding, and a biometric secret key is present; anything else goes to the
            // password-style login with the number and category code.
            if (item.getData() != null && item.isBindBiometricFlag() && CodeUtils.isNotEmpty(item.getData().getBiometricLoginSecretKey())) {
                // 跳转到 Flutter 页面
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterBiometricLogin")
                        .withString("router", "/home/ActivityHome")
                        .withString("data", JSON.toJSONString(item.getData()))
                        .navigation(mContext, new StartCallback());
                mContext.finish();
            } else {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterTraditionLogin")
                        .withString("serviceNumber",item.getServiceNumber())
                        .withInt("serviceCategoryCode",item.getServiceCategoryCode())
                        .navigation(mContext,new StartCallback());
                mContext.finish();
            }
        }));


        mViewBinding.btnClose.setOnClickListener(new ClickProxy(v -> {
            mContext.finish();
        }));

        mViewBinding.btnNormalLogin.setOnClickListener(new ClickProxy(v -> {
            if(mUserDataService == null){
                mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
            }
            // Loads every saved login record, so the normal-login button can check for accounts
            // other than those already listed.
            List<LoginUserData> list = mUserDataService.queryLoginUserData();

            // Removing the listed records leaves only saved accounts not shown here; when nothing
            // remains, the traditional login page opens instead of the fast-login page.
            if(CodeUtils.isNotEmpty(list) && CodeUtils.isNotEmpty(loginUserDataList)){
                list.removeAll(loginUserDataList);
            }

            if(CodeUtils.isNotEmpty(list)){
                // 跳转到 Flutter 页面
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterFastLogin")
                        .withString("router", "/home/ActivityHome")
                        .withString("data", JSON.toJSONString(list))
                        .navigation(mContext, new StartCallback());
            }else{
                // 跳转到 Flutter 页面
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterTraditionLogin")
                        .withString("router", "/home/ActivityHome")
                        .navigation(mContext, new StartCallback());
            }
            mContext.finish();
        }));


    }

    /**
     * Rebuilds the list and its count header. It is called from initView with intent data, and
     * from the shareData observer with presenter results.
     */
    private void setList(List<SwitchServiceNumberBean> dataList) {
        int size = 0;
        if (CodeUtils.isNotEmpty(dataList)) {
            // 创建DAO
            if(mUserDataService == null){
                mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
            }
            int inx = -1;
            loginUserDataList = new ArrayList<>();
            // The current number's record is added first, so it is excluded later even though its
            // row is removed from the list; it may be null if no record is stored.
            loginUserDataList.add(mUserDataService.getLoginUserData(appConfig.getServiceNo()));
            for (int i = 0; i < dataList.size(); i++) {
                SwitchServiceNumberBean beans = dataList.get(i);
                String serviceNumber = beans.getServiceNumber();
                // 跳过登陆的手机号
                if (appConfig.getServiceNo().equals(serviceNumber)) {
                    // Only the index of the last match is kept, so if the current number appears
                    // twice, only that later entry is removed.
                    inx = i;
                } else {
                    // 获得登陆数据
                    LoginUserData loginUserData = mUserDataService.getLoginUserData(serviceNumber);
                    if (loginUserData != null) {
                        beans.setData(loginUserData);

                        loginUserDataList.add(loginUserData);
                    }
                }

            }

            // 跳过登陆的手机号
            if (inx >= 0) {
                // Removal happens after the loop so the indices used during iteration stay valid.
                // For example, with three entries and the current number at index 1, two rows
                // remain and size becomes 2.
                dataList.remove(inx);
            }
            mAdapter.setNewInstance(dataList);

            size = dataList.size();
        }
        String text = GR.string.buddySwitchNumber_dialogHintMyServiceNums;
        // The count is spliced in at the s% marker. For a template like "A s% B" with size 2,
        // split gives "A " and " B", and the result is "A 2 B".
        String[] split = text.split("s%");
        String s = split[0] + size + split[1];
            mViewBinding.tvHintAccountNumber.setText(s);
    }

    @Override
    protected void initObserve() {
        // Relies on shareData having already been set in initView; presenter results arrive here
        // and replace the adapter's data.
        shareData.liveSwitchServiceNumbers.observe(this, this::setList);

        shareData.msgText.observe(this, this);
        // Every loading change also hides the soft keyboard, so the keyboard does not stay open
        // over the loading dialog.
        shareData.ifLoading.observe(this, show -> {
            KeyboardUtils.hideSoftInput(mContext);
            if (show) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
