/*
 * Lists the user's wearable eSIM entries on the Me page and links to a usage detail screen.
 * initObserve watches the second-SIM content in HomeMainShareData, showing or hiding the section
 * and filling the list. initListener logs a click event and routes to the usage page.
 */
package com.talmetec.home.page.me2.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginWearInfoBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.adapter.MeWearInfoAdapter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

public class MeWearInfoFragment extends BuddyFragment<NewMeLoginWearInfoBinding> {

    protected HomeMainShareData shareData;

    /**
     * Null until the first non-empty eSIM list arrives.
     */
    private MeWearInfoAdapter meWearInfoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_wear_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // 详细
        mViewBinding.usageDetail.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.MeMain.instance().sendClickEvent("智能穿戴區域：{詳細用量}", "按鈕");
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterEsimUsage").navigation(mContext, new StartCallback());
        }));
    }

    @Override
    protected void initObserve() {
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        shareData.getLiveSecondSimContent().observe(this, content -> {
            // Null content or an empty eSIM list hides the whole section instead of showing an
            // empty list.
            if (CodeUtils.isEmpty(content) || CodeUtils.isEmpty(content.geteSIMList())) {
                mViewBinding.layout_2.setVisibility(View.GONE);
            } else {
                mViewBinding.layout_2.setVisibility(View.VISIBLE);
                // The adapter and layout manager are set up on the first non-empty content; later
                // emissions only replace the adapter's data.
                if (meWearInfoAdapter == null) {
                    meWearInfoAdapter = new MeWearInfoAdapter(content.geteSIMList());
                    mViewBinding.wearList.setAdapter(meWearInfoAdapter);
                    mViewBinding.wearList.setLayoutManager(new LinearLayoutManager(mContext));
                } else {
                    meWearInfoAdapter.setNewInstance(content.geteSIMList());
                }
            }
        });
    }
}
