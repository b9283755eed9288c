/*
 * Shows the user's service number card on the Me page, with an expandable list of extra service
 * numbers and an eSIM entry. initView fills the number from the current app config and prepares
 * the list view. initObserve rebuilds the extra-number list on each new top card and toggles the
 * eSIM entry from a system parameter. initListener wires the switch, expand and application
 * buttons, and isExpand links the card observer, which resets it, to the card click, which flips
 * it.
 */
package com.talmetec.home.page.me2.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginUserInfoBinding;
import com.talmetec.home.model.me.JosBean;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.home.widget.ESimWidget;
import com.talmetec.home.page.me2.adapter.JosServiceNumberAdapter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class MeUserInfoFragment extends BuddyFragment<NewMeLoginUserInfoBinding> {

    protected HomeMainShareData shareData;
    /**
     * Expanded state of the extra-number list; reset to false on every new card response so the
     * list starts collapsed.
     */
    private boolean isExpand = false;
    JosServiceNumberAdapter josServiceNumberAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_user_info;
    }

    @Override
    protected void initView() {
        String serviceNo = BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo();
        mViewBinding.setCommonPic(BuddyApplication.getInstance().getThemeBean().getPics().getCommon());
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.mobileNumber.setText(serviceNo);
        // Replacing the empty string puts a space before every character and after the last, and
        // trim drops the outer ones, so "0912" becomes "0 9 1 2" and the accessibility description
        // spells the number digit by digit.
        String s = serviceNo.replace("", " ").trim();
        mViewBinding.mobileNumber.setContentDescription(s);
        mViewBinding.moreNumber.setImageTintList(ColorStateList.valueOf(Color.parseColor(Theme_C.Color.color_text_power)));

        mViewBinding.rvJos.setLayoutManager(new LinearLayoutManager(mContext));
        // The check keeps a second run of initView on the same RecyclerView from stacking another
        // divider; the divider color depends on Theme_C.getLight().
        if (mViewBinding.rvJos.getItemDecorationCount() == 0) {
            mViewBinding.rvJos.addItemDecoration(new ItemDecorationFactory.LineItemDecoration(mContext, Color.parseColor(Theme_C.getLight()?"#33171515":"#99171515")));
        }
    }

    /**
     * 看是否需要切換按鈕
     */
    public void showSwitchButton(int visibility) {
        mViewBinding.mobileSwitch.setVisibility(visibility);
    }


    @Override
    protected void initListener() {
        // When the config reports a logged-in state, the number list is hidden and the expand
        // arrow removed, which also turns off the card click toggle because that toggle checks the
        // arrow's visibility.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            // 是否登入當中不能顯示服務號碼
            if (appConfig.isLogin()){
                mViewBinding.setShowNumber(false);
                mViewBinding.moreNumber.setVisibility(View.GONE);
            }
        });


        mViewBinding.mobileSwitch.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.MeMain.instance().sendClickEvent("{切換號碼}", "按鈕");
            ARouterUtils.globalStart("/common/ActivitySwitchLogin")
                    .navigation();
        }));
        mViewBinding.clUserInfo.setOnClickListener(new ClickProxy(v -> {
            // Toggling happens only while the expand arrow is visible, which the card observer
            // sets from the JOS flag; the click event is sent only on expanding, not on
            // collapsing.
            if (mViewBinding.moreNumber.getVisibility()==View.VISIBLE){
                // 服務號碼列表點擊
                isExpand = !isExpand;
                mViewBinding.setShowNumber(isExpand);

                mViewBinding.moreNumber.setImageDrawable(ContextCompat.getDrawable(mContext,isExpand?R.drawable.ic_action_up:R.drawable.ic_action_down));
                if (isExpand){
                    FirebaseC.MeMain.instance().sendClickEvent("{一卡多號icon}", "按鈕");
                }
            }

        }));
        mViewBinding.llJosApplication.setOnClickListener(new ClickProxy(v -> {
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterCommonArticle")
                    .withString("title", LR.string.buddyMainMe_buttonJosApplication)
                    .withString("code", "BuddyJosApplication")
                    .navigation();
        }));
    }

    @Override
    protected void initObserve() {
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        shareData.liveESimTextUrl.observe(this, s -> {
            // The emitted value serves only as a non-null trigger; the visibility rule comes from
            // the "MeTop" object inside the "Buddy-display-esim-button" system parameter, and
            // nothing changes if parsing yields null.
            if (s != null) {
                JSONObject jsonObject = JSONObject.parseObject(SystemParamRepository.systemParamJsonObject.getString("Buddy-display-esim-button"));
                if (jsonObject != null) {
                    JSONObject meTop = jsonObject.getJSONObject("MeTop");
                    ESimWidget.setViewShow(mViewBinding.llEsimApply,meTop);
                }
            }
        });

        shareData.liveMindTopCard.observe(this,response->{
            // Each new card resets the arrow to down, collapses the list and shows the arrow only
            // when the JOS flag is set.
            mViewBinding.moreNumber.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_action_down));

            mViewBinding.setResponse(response);
            isExpand = false;
            mViewBinding.setShowNumber(false);
            mViewBinding.moreNumber.setVisibility(response.isIsJosFlag() ? View.VISIBLE : View.GONE);
            // Rows follow the order of the BuddyJosServiceNumberType dictionary, not the map, and
            // codes with an empty or missing number are skipped: dictionary codes A, B, C with a
            // map holding A and C give two rows, each with its dictionary name and prefix. A null
            // map leaves the previous list untouched.
            if (response.getJosServiceNumberMap()!=null){
                List<JosBean> josBeans = new ArrayList<>();
                for (DictionaryBean myData : BuddyApplication.getInstance().getLanguage().getDictionaryList("BuddyJosServiceNumberType")) {
                    Object josNumber = response.getJosServiceNumberMap().get(myData.getCode());
                    if (CodeUtils.isNotEmpty(josNumber)){
                        josBeans.add(new JosBean(myData.getName(),josNumber.toString(), BuddyApplication.getInstance().getLanguage().getDictionaryValue("BuddyJosServiceNumberPrefix",myData.getCode())));
                    }
                }
                if (josServiceNumberAdapter == null) {
                    josServiceNumberAdapter = new JosServiceNumberAdapter(josBeans);
                    mViewBinding.rvJos.setAdapter(josServiceNumberAdapter);
                } else {
                    josServiceNumberAdapter.setNewInstance(josBeans);
                    josServiceNumberAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
