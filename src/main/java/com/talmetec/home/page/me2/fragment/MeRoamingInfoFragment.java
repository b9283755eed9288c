/*
 * Shows the auto RDP status from the fragment arguments, and opens its page when tapped. initView
 * reads applyStatus and isSubscribe from getArguments, so the fragment has to be created with a
 * Bundle holding those values.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginRoamingInfoBinding;
import com.talmetec.utils.click.ClickProxy;

//会员中心-漫游服务信息
public class MeRoamingInfoFragment extends BuddyFragment<NewMeLoginRoamingInfoBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_roaming_info;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        int applyStatus = bundle.getInt("applyStatus");
        boolean isSubscribe = bundle.getBoolean("isSubscribe");

        // applyStatus 1 takes priority over isSubscribe: applyStatus 1 with isSubscribe true still
        // shows the pending text. Other values fall back to the subscription flag. Missing keys
        // read as 0 and false, which gives the off text.
        if (applyStatus == 1) {
            mViewBinding.tvAutoRdpState.setText(LR.string.buddyMainMe_autoRdpNameStatePending);
        } else if (isSubscribe) {
            mViewBinding.tvAutoRdpState.setText(LR.string.buddyMainMe_autoRdpNameStateOn);
        } else {
            mViewBinding.tvAutoRdpState.setText(LR.string.buddyMainMe_autoRdpNameStateOff);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.cvAutoRdp.setOnClickListener(new ClickProxy(view -> {
            Bundle bundle = new Bundle();
            // Category "3" marks this click, and the event is sent before the route opens.
            bundle.putString("offer_item_category", "3");
            FirebaseC.MeMain.instance().sendClickEvent("{漫遊數據自動按日收費組合}",
                    "按鈕"
                    , bundle);
            ARouterUtils.globalStart("/app//sasada45fdsfwbxFlutterFlag/FlutterRoamDataAutoRDP").navigation(mContext, new StartCallback());
        }));
    }

    @Override
    protected void initObserve() {

    }

}
