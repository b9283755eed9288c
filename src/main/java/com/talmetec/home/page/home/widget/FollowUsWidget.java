/*
 * Builds a row of icon buttons for official follow links from the home config held by the
 * application object. All the work happens in the constructor. After inflating the layout,
 * initView reads the share setting list and shows or hides the widget. It then clears the content
 * row and adds one icon button per entry. Each click logs an analytics click event and then opens
 * the entry's path as a web page.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.home.BuddyHomeConfigBean;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeWidgetFollowUsBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class FollowUsWidget extends LinearLayout {
    /**
     * Binding for the inflated layout; llContent is the row that receives one icon per share
     * setting entry.
     */
    private HomeWidgetFollowUsBinding mHomeWidgetFollowUsBinding;

    public FollowUsWidget(Context context) {
        this(context, null);
    }

    public FollowUsWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowUsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mHomeWidgetFollowUsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_widget_follow_us, this, true);

        try {
            List<BuddyHomeConfigBean.ShareSettingVoListBean> shareSettingVoList = BuddyApplication.getInstance().getBuddyHomeConfigBean()
                    .getShareSettingVoList();

            // Visibility depends only on whether the list has entries. Nothing in this class
            // rebuilds the row later, so the icons reflect the config as it stood at construction.
            if (CodeUtils.isEmpty(shareSettingVoList)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }

            // 清除数据
            mHomeWidgetFollowUsBinding.llContent.removeAllViews();
            for (BuddyHomeConfigBean.ShareSettingVoListBean voListBean : shareSettingVoList) {
                ImageDrawableViewButton imageDrawableViewButton = new ImageDrawableViewButton(context);
                imageDrawableViewButton.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                // Icon paths are relative, so the portal file base URL is prefixed to each one.
                imageDrawableViewButton.displayImage(RequestManager.base.getPortalFileUrl() + voListBean.getIcon());
                // The entry name becomes the accessibility label because the button shows only an
                // image.
                imageDrawableViewButton.setContentDescription(voListBean.getName());
                // pt2Px converts design points to pixels, so the 50 pt square icon and its 25 pt
                // end gap scale with the screen.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(50));
                layoutParams.setMarginEnd(AdaptScreenUtils.pt2Px(25));
                mHomeWidgetFollowUsBinding.llContent.addView(imageDrawableViewButton, layoutParams);

                imageDrawableViewButton.setOnClickListener(new ClickProxy(v -> {

                    // The saved home-version flag is checked at click time to choose the simple or
                    // standard home tracker. The placeholder in the label is filled with the entry
                    // name, which is made non-null first.
                    if (SPUtils.getHomeSimpleVersion()) {
                        FirebaseC.HomeIndexSimple.instance().sendClickEvent("關注官方：[%s]".replace("%s", StringUtils.requiredNotNull(voListBean.getName())), "按鈕");
                    } else {
                        FirebaseC.HomeIndex.instance().sendClickEvent("關注官方：[%s]".replace("%s", StringUtils.requiredNotNull(voListBean.getName())), "按鈕");
                    }
                    ARouterUtils.globalStartWeb("", voListBean.getPath()).navigation(getContext(), new StartCallback());
                }));
            }

        } catch (Exception e) {
            // On any failure, the hide is posted to the view's message queue, so it runs after the
            // current work instead of right away.
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });

        }

    }

}
