/*
 * Shows version-guidance pictures in a ViewPager2, built from the list on the shared
 * SplashDataBus, with one indicator bar per page in llPos. An empty list is replaced by a single
 * default entry, so there is always at least one page. Selecting a page widens and tints its bar
 * and restores the previous one; on the last page the start button replaces the indicators and
 * skip. Both buttons post the home route to the bus, and building the view stores the current app
 * version code in preferences.
 */
package com.talmetec.splash.page.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.splash.R;
import com.talmetec.splash.adapter.VersionGuidanceAdapter;
import com.talmetec.splash.databinding.SplashFragmentVersionGuidanceBinding;
import com.talmetec.splash.page.SplashActivity;
import com.talmetec.splash.page.SplashDataBus;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class VersionGuidanceFragment extends BuddyFragment<SplashFragmentVersionGuidanceBinding> {
    SplashDataBus dataBus;
    /**
     * The selected indicator is 16 dp wide and the others 8 dp; every bar is 4 dp high with 5 dp
     * side margins.
     */
    private final int selectWidth = ConvertUtils.dp2px(16);
    private final int defaultWidth = ConvertUtils.dp2px(8);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBus = ActivityDataBus.getData(mContext, SplashDataBus.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_fragment_version_guidance;
    }

    @Override
    protected void initView() {
        FirebaseC.VersionGuidance.instance().sendPageViewEvent("頁面");
        List<String> sourceList = new ArrayList<>();
        // A single updatePic with default fields is stored so the pager and indicators are never
        // empty.
        if (CodeUtils.isEmpty(dataBus.getVersionGuidance())) {
            List<AppVersionContent.updatePic> defaultList = new ArrayList<>();
            defaultList.add(new AppVersionContent.updatePic());
            dataBus.setVersionGuidance(defaultList);
        }
        for (AppVersionContent.updatePic u : dataBus.getVersionGuidance()) {
            // Each page URL is the portal file base joined to that entry's picPath.
            sourceList.add(RequestManager.base.getPortalFileUrl() + u.getPicPath());
        }
        VersionGuidanceAdapter adapter = new VersionGuidanceAdapter(sourceList);
        // Tapping a page moves the pager one page forward.
        adapter.setOnItemClickListener(new ClickItemProxy((adapter1, view, position) -> {
            int current = mViewBinding.viewPager2.getCurrentItem();
            if (current <= (sourceList.size() - 1))
                mViewBinding.viewPager2.setCurrentItem(++current);
        }));
        mViewBinding.viewPager2.setAdapter(adapter);
        for (int i = 0; i < sourceList.size(); i++) {
            ImageView image = new ImageView(mContext);
            // The first bar starts at the selected width but with the gray tint like the others;
            // onPageSelected applies the primary colour.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i == 0 ? selectWidth : defaultWidth, ConvertUtils.dp2px(4));
            int margin = ConvertUtils.dp2px(5);
            layoutParams.setMargins(margin, 0, margin, 0);

            image.setElevation(20);
            image.setBackgroundTintList(ColorStateList
                    .valueOf(
                            getResources().getColor(com.talmetec.common.R.color.gray_CC, null)
                    )
            );

            image.setBackgroundResource(com.talmetec.common.R.drawable.common_decorate_line);
            mViewBinding.llPos.addView(image, layoutParams);
        }
        // 记录当前版本
        SPUtils.put("version", AppUtils.getAppVersionCode(getApp()));
        // With one page the indicators are hidden and start is shown immediately; otherwise start
        // stays hidden until onPageSelected reaches the last page.
        if (sourceList.size() == 1) {
            mViewBinding.llPos.setVisibility(View.INVISIBLE);
            mViewBinding.btnStart.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llPos.setVisibility(View.VISIBLE);
            mViewBinding.btnStart.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initListener() {
        mViewBinding.btnStart.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.VersionGuidance.instance().sendClickEvent("{立即體驗}"
                    , "按鈕");//FirebaseC send
            dataBus.liveNavigate.setValue(new Navigate("/home/MainHome", null));
        }));
        mViewBinding.btnSkip.setOnClickListener(new ClickProxy(v -> {
            FirebaseC.VersionGuidance.instance().sendClickEvent("{跳過}"
                    , "按鈕");//FirebaseC send
            dataBus.liveNavigate.setValue(new Navigate("/home/MainHome", null));
        }));
        mViewBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Index of the previously highlighted bar; it starts at -1, so the first selection
            // only highlights and restores nothing.
            private int last = -1;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LinearLayout linearLayout = mViewBinding.llPos;
                int size = linearLayout.getChildCount();
                // Returns early when there are no bars or the position has no matching bar.
                if (size == 0 || position >= size) return;
                // On the last page the indicators and skip are hidden and the start button is
                // shown.
                if (position == (size - 1)) {
                    mViewBinding.llPos.setVisibility(View.INVISIBLE);
                    mViewBinding.btnStart.setVisibility(View.VISIBLE);
                    mViewBinding.btnSkip.setVisibility(View.GONE);
                } else {
                    mViewBinding.llPos.setVisibility(View.VISIBLE);
                    mViewBinding.btnStart.setVisibility(View.INVISIBLE);
                    // 如果是从MainActivity过来的，就不做设置
                    if (mContext instanceof SplashActivity)
                        mViewBinding.btnSkip.setVisibility(View.VISIBLE);

                }
                // The bar for the new page gets the primary tint and the 16 dp width.
                View current = linearLayout.getChildAt(position);
                if (current instanceof ImageView) {
                    current.setBackgroundTintList(ColorStateList
                            .valueOf(
                                    getResources().getColor(com.talmetec.common.R.color.buddyColorPrimary, null)
                            )
                    );
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) current.getLayoutParams();
                    params.width = selectWidth;
                    current.setLayoutParams(params);

                }
                // The previously selected bar goes back to gray and 8 dp.
                if (last >= 0) {
                    View lastView = linearLayout.getChildAt(last);
                    if (lastView instanceof ImageView) {
                        lastView.setBackgroundTintList(ColorStateList
                                .valueOf(
                                        getResources().getColor(com.talmetec.common.R.color.gray_CC, null)
                                )
                        );
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lastView.getLayoutParams();
                        params.width = defaultWidth;
                        lastView.setLayoutParams(params);
                    }
                }
                last = position;
            }

        });
    }

    @Override
    public void onDestroy() {
        // Reports the time spent on this page before the fragment is destroyed.
        FirebaseC.VersionGuidance.instance().sendBrowseEvent("頁面"
                , getBrowseTime());
        super.onDestroy();
    }
}
