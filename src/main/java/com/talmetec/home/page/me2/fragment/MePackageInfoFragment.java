/*
 * Shows the signed-in user's plan card: plan name, contract end date, a filtered list of plan
 * categories, up to four theme icons, and change-plan and cancel-service buttons. The content is
 * driven by shareData.liveMainPlan, observed in initObserve. The prepaid type and VIP flags come
 * from the app config LiveData, and the cancel switch comes from system parameters. A null plan,
 * or a prepaid plan with no categories unless both the plan's cancel flag and the switch are on,
 * collapses to hideRootCard. The rule hiding the main plan card for VIP without getIsSubsOfCTM is
 * applied in the config observer, at the end of each plan update, and in onResume.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.TimeUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeLoginPackageInfoBinding;
import com.talmetec.home.model.response.MainPlanContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.adapter.MeThemeIconAdapter;
import com.talmetec.home.page.me2.adapter.PackageListAdapter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//会员中心-我的计划
public class MePackageInfoFragment extends BuddyFragment<NewMeLoginPackageInfoBinding> {

    /**
     * Category list adapter. It receives the filtered list on every plan update, including an
     * empty one.
     */
    private PackageListAdapter adapter;
    /**
     * Theme icon adapter, fed at most four icons per update.
     */
    private MeThemeIconAdapter mIconAdapter;

    /**
     * Page data shared through ActivityDataBus. It is set in initObserve before liveMainPlan is
     * observed.
     */
    protected HomeMainShareData shareData;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_login_package_info;
    }

    @Override
    protected void initView() {
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());

        adapter = new PackageListAdapter(new ArrayList<>());
        mViewBinding.rvDataList.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.rvDataList.setAdapter(adapter);

        mIconAdapter = new MeThemeIconAdapter(new ArrayList<>());
        // The third argument, true, reverses the horizontal layout, so icons are placed starting
        // from the end side.
        mViewBinding.rvIcon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
        mViewBinding.rvIcon.setAdapter(mIconAdapter);
    }

    @Override
    protected void initListener() {
        mViewBinding.btnNewestDiscount.setOnClickListener(new ClickProxy(view -> {
            // The web page title is taken from the button's current text at the moment of the
            // click.
            ARouterUtils.globalStartWeb(mViewBinding.btnNewestDiscount.getText().toString(),
                    "https://www.telco.example/selfservice/iservices?serviceType=8006"
            ).navigation();
            Bundle bundle = new Bundle();
            // Category "2" marks this click event; the roaming card uses "3".
            bundle.putString("offer_item_category", "2");
            FirebaseC.MeMain.instance().sendClickEvent("合約情況：{更改計劃}",
                    "按鈕"
                    , bundle);
        }));

        mViewBinding.btnServiceCancel.setOnClickListener(new ClickProxy(view -> {
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterServiceCancel").navigation(mContext, new StartCallback());
        }));
    }

    /**
     * Empty state. It hides the main plan card, change-plan button, plan description and icons. It
     * resets the name and end date to "--" and keeps the end date visible so that placeholder
     * shows.
     */
    void hideRootCard() {
        mViewBinding.cvMainPlan.setVisibility(View.GONE);
        mViewBinding.btnNewestDiscount.setVisibility(View.GONE);
        mViewBinding.tvPlanDesc.setVisibility(View.GONE);

        mViewBinding.tvPlanNameValue.setText("--");
        mViewBinding.tvPlanEndDateValue.setText("--");
        mViewBinding.tvPlanEndDateValue.setVisibility(View.VISIBLE);
        mViewBinding.rvIcon.setVisibility(View.GONE);
    }

    @Override
    protected void initObserve() {
        // Must be fetched before liveMainPlan is observed just below.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        // Re-applies the VIP hide rule on every config change, whether or not plan data has
        // arrived.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            //个性化主题隐藏右侧布局
            if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
                mViewBinding.cvMainPlan.setVisibility(View.GONE);
                mViewBinding.rvIcon.setVisibility(View.GONE);
            }
        });
        shareData.liveMainPlan.observe(this, mainPlanPageResponse -> {
            if (mainPlanPageResponse == null) {
                hideRootCard();
                return;
            }
            // Reads the config's current value directly, so the prepaid check uses the config in
            // force when the plan update arrives.
            boolean isPre = AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID == BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum();
            // True when the plan's category list is empty.
            boolean extendSoCategoryList = CodeUtils.isEmpty(mainPlanPageResponse.getExtendSoCategoryList());
            boolean callServiceCancel = false;//是否展示取消线路按钮
            // Any exception while reading the switch leaves callServiceCancel false, which also
            // hides the cancel button below.
            try {
                callServiceCancel = "true".equals(SystemParamRepository.systemParamJsonObject.getString("Buddy-service-cancel-show-flag"));
            } catch (Exception ignored) {

            }
            //预付费数据为空，且没有取消通话，隐藏整个页面
            if (isPre && extendSoCategoryList && !mainPlanPageResponse.isHaveServerCancel()) {
                hideRootCard();
                return;
            }
            //预付费数据为空，且没开启取消通话功能，隐藏整个页面
            if (isPre && extendSoCategoryList && !callServiceCancel) {
                hideRootCard();
                return;
            }

            // This point is reached only for a postpaid plan, a plan with categories, or one where
            // both the plan's cancel flag and callServiceCancel are true. For example, prepaid
            // with an empty list, flag true and switch false stops at the second check.
            mViewBinding.setIsPre(isPre);
            //移除无用内容
            List<MainPlanContent.ExtendSoCategoryListBean> list = new ArrayList<>();
            // A category whose name is empty or "-" is kept only if at least one sub-category has
            // a real name or value. For example, a "-" category with sub-categories ("-","-") and
            // ("Data","-") is kept, while one with only ("-","") is dropped.
            if (CodeUtils.isNotEmpty(mainPlanPageResponse.getExtendSoCategoryList())) {
                for (MainPlanContent.ExtendSoCategoryListBean extendSoCategoryListBean : mainPlanPageResponse.getExtendSoCategoryList()) {
                    if (CodeUtils.isEmpty(extendSoCategoryListBean.getCategoryDescName()) || "-".equals(extendSoCategoryListBean.getCategoryDescName())) {
                        boolean isValueAdd = false;
                        for (MainPlanContent.SubCategoryListBean subCategoryListBean : extendSoCategoryListBean.getSubCategoryList()) {
                            boolean isNameExist = CodeUtils.isNotEmpty(subCategoryListBean.getExtendSubCategoryDescName()) && !"-".equals(subCategoryListBean.getExtendSubCategoryDescName());
                            boolean isValueExist = CodeUtils.isNotEmpty(subCategoryListBean.getContentServiceDescName()) && !"-".equals(subCategoryListBean.getContentServiceDescName());
                            if (isNameExist || isValueExist) {
                                isValueAdd = true;
                                break;
                            }
                        }
                        if (isValueAdd) {
                            list.add(extendSoCategoryListBean);
                        }
                    } else {
                        list.add(extendSoCategoryListBean);
                    }
                }
            }
            //有数据正常展示，无数据根据后台开关 取消通话功能是否开启
            if (CodeUtils.isNotEmpty(list)) {
                // When entries remain, both the card and its list are shown.
                mViewBinding.llDataListCard.setVisibility(View.VISIBLE);
                mViewBinding.llDataList.setVisibility(View.VISIBLE);
                adapter.setNewInstance(list);
            } else {
                // With no entries, the card stays visible only when both the switch and the plan's
                // cancel flag are true, and the list area is hidden. The adapter still receives
                // the empty list, so rows from an earlier update are cleared.
                if (callServiceCancel && mainPlanPageResponse.isHaveServerCancel()) {
                    mViewBinding.llDataListCard.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llDataListCard.setVisibility(View.GONE);
                }
                mViewBinding.llDataList.setVisibility(View.GONE);
                adapter.setNewInstance(list);
            }
            //取消通话按钮 根据后台开关
            mViewBinding.btnServiceCancel.setVisibility(callServiceCancel ? View.VISIBLE : View.GONE);

            // Set visible again here, so a card hidden by an earlier empty update comes back. The
            // VIP rule at the end can still hide it.
            mViewBinding.cvMainPlan.setVisibility(View.VISIBLE);

            // isPre is read back from the binding set above. For prepaid plans the end date and
            // change-plan button keep whatever visibility they already had. A postpaid plan with
            // no end date hides the date and shows the button.
            if (!mViewBinding.getIsPre()) {
                if (CodeUtils.isEmpty(mainPlanPageResponse.getContractEndDate())) {
                    mViewBinding.tvPlanEndDateValue.setVisibility(View.GONE);
                    mViewBinding.btnNewestDiscount.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvPlanEndDateValue.setVisibility(View.VISIBLE);
                    // The end date is put into the packageDueDate text at every "s%".
                    mViewBinding.tvPlanEndDateValue.setText(LR.string.buddyMainMe_packageDueDate.replaceAll("s%", mainPlanPageResponse.getContractEndDate()));

                    try {
                        //离到期日还有30天，显示更新优惠按钮
                        Calendar ca = Calendar.getInstance();
                        // The date is parsed as dd/MM/yyyy and moved back 30 days. For example, an
                        // end date of 31/12 gives 01/12, and from then on the button shows. A
                        // parse failure is logged and the button is shown.
                        ca.setTime(TimeUtils.string2Date(mainPlanPageResponse.getContractEndDate(), "dd/MM/yyyy"));
                        ca.add(Calendar.DAY_OF_MONTH, -30);
                        //当前时间大于30天前
                        if (System.currentTimeMillis() > ca.getTimeInMillis()) {
                            mViewBinding.btnNewestDiscount.setVisibility(View.VISIBLE);
                        } else {
                            mViewBinding.btnNewestDiscount.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        BuddyLogsUtils.e(e);
                        mViewBinding.btnNewestDiscount.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The description shows only for postpaid plans where isIsHappyFriday is true.
            mViewBinding.tvPlanDesc.setVisibility(!isPre && mainPlanPageResponse.isIsHappyFriday() ? View.VISIBLE : View.GONE);

            mViewBinding.tvPlanNameValue.setText(mainPlanPageResponse.getPlanName());

            if (CodeUtils.isNotEmpty(mainPlanPageResponse.getThemeIconList())) {
                // The response itself is cut to its first four icons, so the object held in
                // liveMainPlan is changed in place.
                if (mainPlanPageResponse.getThemeIconList().size() > 4) {
                    mainPlanPageResponse.setThemeIconList(mainPlanPageResponse.getThemeIconList().subList(0, 4));
                }
                mIconAdapter.setNewInstance(mainPlanPageResponse.getThemeIconList());
                mViewBinding.rvIcon.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.rvIcon.setVisibility(View.GONE);
            }
            //个性化主题隐藏右侧布局
            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
                mViewBinding.cvMainPlan.setVisibility(View.GONE);
                mViewBinding.rvIcon.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onResume() {
        // Runs on every resume but hides only the main plan card, not the icons.
        super.onResume();
        //个性化主题隐藏右侧布局
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
            mViewBinding.cvMainPlan.setVisibility(View.GONE);
        }
    }

}
