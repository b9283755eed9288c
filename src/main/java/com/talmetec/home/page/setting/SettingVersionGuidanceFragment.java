/*
 * Shows new-version feature images as swipeable pages, with a row of bar-shaped position
 * indicators and a start button that closes the screen. initView reads the image list from a JSON
 * string in the activity intent, then builds the pager adapter and one indicator per image;
 * tapping a page moves to the next one. The page-change callback in initListener remembers the
 * last selected index. It uses that index to widen and colour the current indicator and reset the
 * previous one, and it shows the start button only on the final page.
 */
package com.talmetec.home.page.setting;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.home.R;
import com.talmetec.home.adapter.setting.VersionGuidanceAdapter;
import com.talmetec.home.databinding.HomeFragmentVersionGuidanceBinding;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class SettingVersionGuidanceFragment extends SettingChildFragment<HomeFragmentVersionGuidanceBinding> {

    /**
     * Selected indicators are 16dp wide and the others 8dp; both are 4dp tall.
     */
    private final int selectWidth = ConvertUtils.dp2px(16);
    private final int defaultWidth = ConvertUtils.dp2px(8);
    List<AppVersionContent.updatePic> picList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_version_guidance;
    }

    @Override
    protected void initView() {

        try {
            // The extra is decoded twice: first as BasePortalResponse, then the string form of its
            // data object as AppVersionContent. Any exception is logged and picList keeps its
            // empty list.
            picList = JSON.parseObject(JSON.parseObject(
                            mContext.getIntent().getStringExtra("newVersionFeaturesInfoDataStr")
                            , BasePortalResponse.class).getData().toString()
                    , AppVersionContent.class).getUpdatePicDTO();
        } catch (Exception e) {
            LogUtils.e(e);
        }

        List<String> imgList = new ArrayList<>();
        // A null list is treated like an empty one.
        if (picList != null)
            for (AppVersionContent.updatePic pic : picList)
                imgList.add(RequestManager.base.getPortalFileUrl() + pic.getPicPath());


        VersionGuidanceAdapter versionAdapter = new VersionGuidanceAdapter(imgList);

        versionAdapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            // Tapping any page advances the pager by one from its current item.
            int cur = mViewBinding.viewPager2.getCurrentItem();

            //已超出最后一页，直接返回
            if (cur > imgList.size() - 1) {
                return;
            }

            //到下一页
            mViewBinding.viewPager2.setCurrentItem(++cur);
        }));

        mViewBinding.viewPager2.setAdapter(versionAdapter);

        for (int i = 0; i < imgList.size(); i++) {
            ImageView view = new ImageView(mContext);
            // The first indicator starts at the selected width but in the gray tint; the primary
            // tint comes from onPageSelected.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(i == 0 ? selectWidth : defaultWidth, ConvertUtils.dp2px(4));
            // Puts 5dp on each side of every indicator.
            int m = ConvertUtils.dp2px(5);

            ((LinearLayout.LayoutParams) params).setMargins(m, 0, m, 0);
            view.setElevation(20);


            view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.talmetec.common.R.color.gray_CC, null)));
            view.setBackgroundResource(com.talmetec.common.R.drawable.common_decorate_line);
            mViewBinding.llPos.addView(view, params);
        }

        // With one image that page is also the last, so the button shows at once; with none, the
        // else branch leaves an empty indicator row visible and the button hidden.
        if (imgList.size() == 1) {
            mViewBinding.llPos.setVisibility(View.INVISIBLE);
            mViewBinding.btnStart.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llPos.setVisibility(View.VISIBLE);
            mViewBinding.btnStart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.btnStart.setOnClickListener(new ClickProxy(v -> mContext.onBackPressed()));

        mViewBinding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Index of the indicator highlighted last; -1 means none has been highlighted yet, so
            // nothing is reset.
            int last = -1;

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                //选择器
                LinearLayout llPos = mViewBinding.llPos;
                int count = llPos.getChildCount(), max = count - 1;

                //图片数量为0、滑动的位置超过图片数量，直接返回
                if (count == 0 || position >= count) return;

                //如果是最后一个，按钮显示，否则隐藏
                if (position == max) {
                    mViewBinding.llPos.setVisibility(View.INVISIBLE);
                    mViewBinding.btnStart.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.llPos.setVisibility(View.VISIBLE);
                    mViewBinding.btnStart.setVisibility(View.INVISIBLE);
                }


                View cur = llPos.getChildAt(position);

                //点选择器
                if (cur instanceof ImageView) {
                    // Example: moving from page 0 to page 1 tints child 1 in the primary colour
                    // and widens it to 16dp, then the block below returns child 0 to gray at 8dp.
                    cur.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.talmetec.common.R.color.buddyColorPrimary, null)));

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cur.getLayoutParams();
                    params.width = selectWidth;
                    cur.setLayoutParams(params);
                }


                if (last >= 0) {
                    View pre = llPos.getChildAt(last);
                    if (pre instanceof ImageView) {
                        pre.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.talmetec.common.R.color.gray_CC, null)));


                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pre.getLayoutParams();
                        params.width = defaultWidth;
                        pre.setLayoutParams(params);
                    }
                }

                last = position;
            }
        });
    }

    @Override
    protected void initObserve() {

    }
}
