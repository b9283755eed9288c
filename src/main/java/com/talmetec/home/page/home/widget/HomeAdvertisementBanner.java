/*
 * Runs an auto-rotating carousel of home-page ad images. It logs an exposure event for each page
 * selected and a click event before opening an ad's link. When built from a layout, it observes
 * the lifecycle of a LifecycleOwner context. onCreate makes the controller, onResume and onPause
 * switch exposure sending on and off, and onDestroy destroys the controller. showBannerData
 * creates the adapter and page listener for the first non-empty list and afterwards only swaps the
 * data.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemAdvertisementBannerBinding;
import com.zenmeno.commonlib.base.DIYViewController2;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.ScaleInTransformer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class HomeAdvertisementBanner extends Banner implements DefaultLifecycleObserver {
    private HomeAdvertisementBannerController controller;
    /**
     * Caller-controlled gate for exposure events; events fire only when both this and isResume are
     * true.
     */
    private boolean sendExposureSwitch = true;
    /**
     * Starts true, so a page selected before the first onResume callback still sends exposures.
     */
    private boolean isResume = true;

    public void setSendExposureSwitch(boolean enable) {
        sendExposureSwitch = enable;
    }

    public HomeAdvertisementBanner(Context context) {
        super(context);
    }

    public HomeAdvertisementBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets PAGE_TITLE and calls initView. The title is one of two fixed
        // strings, chosen by the saved simple-version flag.
        PAGE_TITLE = SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance())
                ? "\u9996\u9801-\u7c21\u7248"
                : "\u9996\u9801-\u6a19\u6e96\u7248";
        initView(context);
    }

    private void initView(Context context) {
        setPageMargin(AdaptScreenUtils.pt2Px(22), AdaptScreenUtils.pt2Px(16));
        addPageTransformer(new ScaleInTransformer());
        // Only a LifecycleOwner context gets the lifecycle callbacks; with any other context, this
        // class never creates the controller.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        setContentDescription(LR.string.buddyHomeIndex_accessibleAdvertisement);
        // Hides the pages from accessibility services, so the banner is announced as one element
        // with the description set above.
        getViewPager2().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Pages advance every 3000 ms, which matches the "3 seconds" label sent with each exposure
        // event.
        setAutoTurningTime(3000);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // The controller exists only after the owner reaches onCreate; onDestroy calls destroy on
        // it.
        controller = new HomeAdvertisementBannerController(HomeAdvertisementBanner.this);
    }


    @Override
    public void onResume(LifecycleOwner owner) {
        isResume = true;
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        isResume = false;
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        controller.destroy();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Created with the first non-empty list; while it is null, no data has been shown.
     */
    private AdvertisementBannerAdapter mAdapter;

    String PAGE_TITLE;

    public void showBannerData(List<QueryAdvTypeContent.BuddyContentVoBean> data) {
        // An empty or null list hides the banner but keeps the existing adapter and its old data.
        if (CodeUtils.isEmpty(data)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                // The page listener is registered only once, together with the first adapter;
                // later lists reuse both through setNewInstance.
                setAdapter(mAdapter = new AdvertisementBannerAdapter(data));

                getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Positions outside 0 to size minus one send nothing. With 3 items, only
                        // positions 0, 1 and 2 pass, because size - 1 = 2.
                        if (position >= 0 && position <= mAdapter.getData().size() - 1) {
                            Bundle bundle = new Bundle();
                            String creativeName = "";
                            try {
                                // Reads the current adapter data. An out-of-range index
                                // or other failure leaves the creative name empty.
                                creativeName = mAdapter.getData().get(position).getMainTitle();
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                            bundle.putString("creative_name", creativeName);
                            boolean isSimple = SPUtils.getHomeSimpleVersion();
                            // The exposure goes to the simple or standard tracker according to the
                            // saved flag. The creative name is the page's main title, or an empty
                            // string if reading it failed.
                            if (sendExposureSwitch && isResume) {
                                if (isSimple) {
                                    FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{Top Banner}", "廣告", "3 seconds", bundle);
                                } else {
                                    FirebaseC.HomeIndex.instance().sendExposureEvent("{Top Banner}", "廣告", "3 seconds", bundle);
                                }
                            }
                        }
                    }
                });
            } else {
                mAdapter.setNewInstance(data);
            }
        }
    }

    public boolean hasData() {
        // True only after data has been shown and the adapter's current list is non-empty.
        if (mAdapter == null) {
            return false;
        } else {
            return CodeUtils.isNotEmpty(mAdapter.getData());
        }
    }

    /**
     * Supplies the DIYViewController2 base with a CompositeDisposable of its own; the banner
     * creates it in onCreate and destroys it in onDestroy.
     */
    private static class HomeAdvertisementBannerController extends DIYViewController2<HomeAdvertisementBanner> {

        private final CompositeDisposable mDisposable = new CompositeDisposable();

        public HomeAdvertisementBannerController(HomeAdvertisementBanner view) {
            super(view);
        }

        @Override
        protected CompositeDisposable getDisposable() {
            return mDisposable;
        }
    }

    public static class AdvertisementBannerAdapter extends BaseAdapter<QueryAdvTypeContent.BuddyContentVoBean, HomeRecyclerItemAdvertisementBannerBinding> {
        public AdvertisementBannerAdapter(List<QueryAdvTypeContent.BuddyContentVoBean> data) {
            super(R.layout.home_recycler_item_advertisement_banner, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryAdvTypeContent.BuddyContentVoBean item, HomeRecyclerItemAdvertisementBannerBinding mBinding) {
            // Images fill the page and are cropped. Each media path is prefixed with the portal
            // file base URL.
            mBinding.ivBanner.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mBinding.ivBanner.displayImage(RequestManager.base.getPortalFileUrl() + item.getFirstMediaPath());

            mBinding.getRoot().setOnClickListener(new ClickProxy(v -> {
                // An item with an empty link does nothing on click: no event is logged and no page
                // opens.
                if (CodeUtils.isNotEmpty(item.getLinkAddress())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("creative_name", item.getMainTitle());
                    if (SPUtils.getHomeSimpleVersion()) {
                        FirebaseC.HomeIndexSimple.instance().sendClickEvent("{Top Banner}", "廣告", bundle);
                    } else {
                        FirebaseC.HomeIndex.instance().sendClickEvent("{Top Banner}", "廣告", bundle);
                    }
                    // Navigation uses the activity obtained from AppUtils rather than the item
                    // view's context.
                    ARouterUtils.globalStartWeb("", item.getLinkAddress()).navigation(AppUtils.getActivity(), new StartCallback());
                }
            }));
            // Hides each page's children from accessibility, in line with the pager-level setting
            // in initView.
            mBinding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        }
    }

}
