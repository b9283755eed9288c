/*
 * Shows the visitor area of the home page: a login button and theme pictures from a data-bound
 * layout and, outside the simple home version, a video player above them. The player's URL, poster
 * and autoplay choice come from the home config and the current language. When the context is a
 * LifecycleOwner the widget follows its lifecycle: onCreate subscribes to the shared liveMainVideo
 * value to play and show or pause and hide the player, onResume resumes playback for visitors who
 * are not logged in, onPause pauses it and onDestroy releases all players.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.home.BuddyHomeConfigBean;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.image.ImageLoader;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeWidgetVisitorMultimediaBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.view.JZVideoPlayerStandardLoopVideo;
import com.zenmeno.commonlib.imageloader.AbstractImageLoader;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.talmetec.utils.click.ClickProxy;

public class VisitorMultimediaWidget extends LinearLayout implements DefaultLifecycleObserver {
    /**
     * Null in the simple home version; each playback helper checks it first.
     */
    JZVideoPlayerStandardLoopVideo jzVideo;
    private HomeWidgetVisitorMultimediaBinding mHomeWidgetVisitorMultimediaBinding;
    /**
     * Looked up in onCreate from ActivityDataBus for this view's context.
     */
    private HomeMainShareData shareData;

    public VisitorMultimediaWidget(Context context) {
        this(context, null);
    }

    public VisitorMultimediaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setPadding(0, AdaptScreenUtils.pt2Px(8), 0, 0);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The inflated login content is attached first; the player is later inserted at index 0,
        // above it in this vertical layout.
        mHomeWidgetVisitorMultimediaBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.home_widget_visitor_multimedia,
                this,
                true);

        if (!SPUtils.getHomeSimpleVersion(context)) {
            BuddyHomeConfigBean.BuddyHomeModelVoBean buddyHomeModelVoBean =
                    BuddyApplication.getInstance().getBuddyHomeConfigBean().getBuddyHomeModelVo();
            jzVideo = new JZVideoPlayerStandardLoopVideo(context);
            jzVideo.startButton.setContentDescription(LR.string.buddyHomeIndex_accessibleAdvPlay);
            // The video URL is the portal URL followed by the English or the other configured
            // path, chosen by LangUtils.isEn.
            jzVideo.setUp(RequestManager.base.getPortalUrl() + (LangUtils.isEn() ?
                    buddyHomeModelVoBean.getVideoPathEN() :
                    buddyHomeModelVoBean.getVideoPathTW()), "");
            // The poster comes from the portal file URL plus the configured picture path; a failed
            // download leaves the player without a poster.
            ImageLoader.getInstance().downloadBitmap(context,
                    RequestManager.base.getPortalFileUrl() + buddyHomeModelVoBean.getVideoPicPath(),
                    new AbstractImageLoader.SimpleTarget() {
                        @Override
                        public void success(Bitmap resource) {
                            // Posting applies the bitmap on the UI thread through the player's
                            // message queue.
                            jzVideo.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The poster is hidden from accessibility services; the start
                                    // button carries the description set above.
                                    jzVideo.posterImageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                                    jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    jzVideo.posterImageView.setImageBitmap(resource);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                        }
                    });

            // 自动播放
            if (buddyHomeModelVoBean.isIsVideoAutoPlay()) {
                jzVideo.startVideo();
            }

            addView(jzVideo, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, AdaptScreenUtils.pt2Px(211)));
        }

        mHomeWidgetVisitorMultimediaBinding.btnLogin.setOnClickListener(
                new ClickProxy(v -> {
                    // GA
                    if (SPUtils.getHomeSimpleVersion()) {
                        FirebaseC.HomeIndexSimple.instance().sendClickEvent(
                                "{\u7acb\u5373\u767b\u5165}",
                                "\u6309\u9215");
                    } else {
                        FirebaseC.HomeIndex.instance().sendClickEvent(
                                "{\u7acb\u5373\u767b\u5165}",
                                "\u6309\u9215");
                    }
                    ARouterUtils.globalStart("/app/MainLogin")
                            .navigation(context, new StartCallback());
                }));

        mHomeWidgetVisitorMultimediaBinding.setCommonPic(
                BuddyApplication.getInstance().getThemeBean().getPics().getCommon());
        mHomeWidgetVisitorMultimediaBinding.setBackGround(
                BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());

        // Without a LifecycleOwner context none of the callbacks below run, so this widget never
        // pauses, resumes or releases the player itself.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        shareData = ActivityDataBus.getData(getContext(), HomeMainShareData.class);

        // True resumes and shows the player; false or null pauses it and makes it INVISIBLE, which
        // keeps its space in the layout. Player exceptions are swallowed.
        if (jzVideo != null) {
            shareData.liveMainVideo.observe(owner, isLiveMainVideo -> {
                try {
                    if (isLiveMainVideo != null && isLiveMainVideo) {
                        goOnPlayOnResume();
                        jzVideo.setVisibility(VISIBLE);
                    } else {
                        goOnPlayOnPause();
                        jzVideo.setVisibility(INVISIBLE);
                    }
                } catch (Exception ignore) {
                }
            });
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // The static release acts on all Jzvd players, not only this widget's.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (mHomeWidgetVisitorMultimediaBinding != null && jzVideo != null) {
            // Returning to the page resumes playback only while no user is logged in.
            if (!BuddyApplication.getInstance().isLogin()) {
                goOnPlayOnResume();
            }
        }
    }

    /**
     * Both helpers call static Jzvd methods, so they are not tied to jzVideo; the checks only skip
     * them when this widget has no player, and exceptions are swallowed.
     */
    void goOnPlayOnResume() {
        if (mHomeWidgetVisitorMultimediaBinding != null && jzVideo != null) {
            try {
                JzvdStd.goOnPlayOnResume();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Pauses whether or not a user is logged in, unlike onResume.
        goOnPlayOnPause();
    }

    void goOnPlayOnPause() {
        if (mHomeWidgetVisitorMultimediaBinding != null && jzVideo != null) {
            try {
                Jzvd.goOnPlayOnPause();
            } catch (Exception ignore) {
            }
        }
    }
}
