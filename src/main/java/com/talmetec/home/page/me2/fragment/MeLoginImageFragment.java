/*
 * Logged-out card of the member centre. It binds the theme background and wires two buttons: one
 * opens the login route and one opens the service centre page. Each button sends its analytics
 * event and then navigates with a StartCallback.
 */
package com.talmetec.home.page.me2.fragment;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginImageBinding;
import com.talmetec.utils.click.ClickProxy;

//会员中心-登录卡片
public class MeLoginImageFragment extends BuddyFragment<NewMeLoginImageBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_image;
    }

    @Override
    protected void initView() {
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
    }

    @Override
    protected void initListener() {
        mViewBinding.btnLoginNow.setOnClickListener(new ClickProxy(view -> {
            // The click event is recorded before navigating, so it is recorded whatever the route
            // does afterwards.
            FirebaseC.MeMain.instance().sendClickEvent("{立即登入}", "按鈕");
            ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
        }));
        mViewBinding.serviceCenter.setOnClickListener(new ClickProxy(view -> {
            // This is logged as a visit event, unlike the login button's click event.
            FirebaseC.MeMain.instance().sendVisitEvent("{服務中心}", "菜單導航");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterServiceCenterPage").navigation(mContext, new StartCallback());
        }));
    }

    @Override
    protected void initObserve() {

    }
}
