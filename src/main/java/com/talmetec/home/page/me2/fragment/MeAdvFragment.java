/*
 * Shows a banner carousel of ads taken from the activity-shared liveMeAdv stream. Each non-empty
 * list replaces the banner adapter and its page-change callback. Selecting a page reports an
 * exposure event with that ad's main title, but only while the fragment is both resumed and not
 * hidden; onResume/onPause and onHiddenChanged keep those two flags. Tapping an ad that has a link
 * reports a click event and opens the link in a web page.
 */
package com.talmetec.home.page.me2.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.home.R;
import com.talmetec.home.databinding.NewMeAdvBinding;
import com.talmetec.home.databinding.NewMeAdvImageBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class MeAdvFragment extends BuddyFragment<NewMeAdvBinding> {
    /**
     * Obtained per host activity in initObserve, so it is shared with other parts of that
     * activity.
     */
    protected HomeMainShareData shareData;

    /**
     * Both flags start true; exposure is sent only when both are true.
     */
    private boolean sendExposureSwitch = true;
    private boolean isResume = true;
    /**
     * Kept so the next emission can unregister it; without that each update would add another
     * callback and report every page once per callback.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public int getLayoutId() {
        return R.layout.new_me_adv;
    }

    @Override
    protected void initObserve() {
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        shareData.liveMeAdv.observe(this, adv -> {
            // An empty list leaves the current banner and the llAdv visibility untouched.
            if (CodeUtils.isNotEmpty(adv)) {
                // Pages turn every 3000 ms, which matches the "3 seconds" label sent with each
                // exposure event.
                mViewBinding.banner.setAutoTurningTime(3000L);
                if (pageChangeCallback != null) {
                    mViewBinding.banner.getViewPager2().unregisterOnPageChangeCallback(pageChangeCallback);
                }
                pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int i) {
                        super.onPageSelected(i);
                        // The check uses the list captured for this callback; with 3 ads only
                        // indices 0 to 2 are reported.
                        if (i >= 0 && i <= adv.size() - 1) {
                            Bundle bundle = new Bundle();
                            String mainTitle = "";
                            // If the title cannot be read, the error is logged and creative_name
                            // is sent as an empty string.
                            try {
                                mainTitle = adv.get(i).getMainTitle();
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                            bundle.putString("creative_name", mainTitle);
                            // Exposure is reported only while the page is visible
                            if (sendExposureSwitch && isResume) {
                                FirebaseC.MeMain.instance().sendExposureEvent("{頁面底部Banner}", "廣告", "3 seconds", bundle);
                            }
                        }
                    }
                };
                mViewBinding.banner.getViewPager2().registerOnPageChangeCallback(pageChangeCallback);
                AdvertisementBannerAdapter bannerAdapter = new AdvertisementBannerAdapter(adv);
                mViewBinding.banner.setAdapter(bannerAdapter);
                mViewBinding.llAdv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        // The flag is set before super so any page selected during resume already counts as
        // visible.
        isResume = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isResume = false;
        super.onPause();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden tabs stop exposure reporting until shown again, even though the fragment stays
        // resumed.
        if (hidden) {
            this.sendExposureSwitch = false;
        } else {
            this.sendExposureSwitch = true;
        }
    }

    private static class AdvertisementBannerAdapter extends BaseAdapter<QueryAdvTypeContent.BuddyContentVoBean, NewMeAdvImageBinding> {

        public AdvertisementBannerAdapter(List<QueryAdvTypeContent.BuddyContentVoBean> list) {
            super(R.layout.new_me_adv_image, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, QueryAdvTypeContent.BuddyContentVoBean item, NewMeAdvImageBinding binding) {
            // The image URL is the portal file base joined with the item's relative media path.
            binding.ivBanner.displayImage(RequestManager.base.getPortalFileUrl() + item.getFirstMediaPath());
            binding.getRoot().setOnClickListener(new ClickProxy(v -> {
                // Items without a link address do nothing on tap: no click event and no
                // navigation.
                if (CodeUtils.isNotEmpty(item.getLinkAddress())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("creative_name", item.getMainTitle());
                    FirebaseC.MeMain.instance().sendClickEvent("{頁面底部Banner}", "廣告", bundle);
                    // Opens the link with the current activity from AppUtils rather than the
                    // fragment's own context.
                    ARouterUtils.globalStartWeb("", item.getLinkAddress()).navigation(AppUtils.getActivity(), new StartCallback());
                }
            }));
        }

    }
}
