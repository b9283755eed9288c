/*
 * Shows the Me page's two bottom buttons, themed with the app's base icons: one opens the
 * order-record page and the other opens contact-us. Each button navigates first and then sends a
 * visit analytics event, and nothing is observed.
 */
package com.talmetec.home.page.me2.fragment;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeBottomButtonBinding;
import com.talmetec.utils.click.ClickProxy;

public class MeBottomButtonFragment extends BuddyFragment<NewMeBottomButtonBinding> {


  @Override
  public int getLayoutId() {
    return R.layout.new_me_bottom_button;
  }

  @Override
  protected void initView() {
    // The theme's base icon set is bound into the layout so the buttons take the current theme.
    ThemeBean.IconsBean.BaseBean base = BuddyApplication.getInstance().getThemeBean().getIcons().getBase();
    mViewBinding.setBaseBean(base);

  }

  @Override
  protected void initListener() {

    mViewBinding.cvRecord.setOnClickListener(new ClickProxy(view -> {
      ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterApplyRecord").navigation(mContext, new StartCallback());
      FirebaseC.MeMain.instance().sendVisitEvent("{訂單記錄}", "菜單導航");
    }));

    mViewBinding.cvContactUs.setOnClickListener(new ClickProxy(view -> {
      ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterContactUs").navigation(mContext, new StartCallback());
      FirebaseC.MeMain.instance().sendVisitEvent("{聯繫我們}", "菜單導航");
    }));

  }

  @Override
  protected void initObserve() {
  }


}
