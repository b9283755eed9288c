/*
 * Picks the visitor welcome content for the home page. With a network connection and either the
 * simple home version or a config whose home display model is false, it hosts a full-size
 * VisitorMultimediaWidget; otherwise it shows a Lottie animation that opens the login page when
 * tapped. The animation is read from a zip in the local theme directory, named by the theme bean
 * for the current language, and loops once loaded; onVisibilityChanged plays it while visible and
 * cancels it otherwise.
 */
package com.talmetec.home.page.home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.home.BuddyHomeConfigBean;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.NetUtils;
import com.talmetec.utils.click.ClickProxy;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

public class VisitorWelcomeView extends FrameLayout {

    /**
     * Kept for initLoiite, which creates the animation view with it.
     */
    Context mAct;
    private LottieAnimationView mLottieAnimationView;

    public VisitorWelcomeView(Context context) {
        this(context, null);
    }

    public VisitorWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisitorWelcomeView(final Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAct = context;
        initView(context);
    }

    private void initView(final Context context) {
        BuddyHomeConfigBean.BuddyHomeModelVoBean buddyHomeModelVoBean =
                BuddyApplication.getInstance().getBuddyHomeConfigBean().getBuddyHomeModelVo();
        // A null config or null display-model flag counts as false here; e.g. with the simple
        // version off, isHomeDisplayModel() false selects multimedia and true selects the
        // animation.
        boolean isShowMultimedia = SPUtils.getHomeSimpleVersion(context) ||
                (buddyHomeModelVoBean != null
                && buddyHomeModelVoBean.isHomeDisplayModel() != null
                && !buddyHomeModelVoBean.isHomeDisplayModel());

        // Without a network the animation is shown even when multimedia applies; the multimedia
        // widget loads its video and poster from portal URLs.
        if (NetUtils.isNet(BuddyApplication.getInstance()) && isShowMultimedia) {
            final LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(new VisitorMultimediaWidget(context), layoutParams);
            // No animation is created on this path, so mLottieAnimationView stays null and
            // onVisibilityChanged does nothing.
            return;
        }

        // The animation gets a fixed 375 by 342 pt box, while the multimedia widget fills the
        // parent.
        final LayoutParams layoutParams =
                new LayoutParams(AdaptScreenUtils.pt2Px(375), AdaptScreenUtils.pt2Px(342));
        final LottieAnimationView lottieAnimationView = initLoiite();
        // Sends the same login click event as the multimedia widget's login button, then opens the
        // login page.
        lottieAnimationView.setOnClickListener(new ClickProxy(v -> {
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
        addView(lottieAnimationView, layoutParams);
    }

    /**
     * Returns the view at once while its composition loads asynchronously; playback starts only
     * when the result arrives. If opening the zip file fails, the error is logged and the view is
     * returned without a composition.
     */
    private LottieAnimationView initLoiite() {
        try {
            mLottieAnimationView = new LottieAnimationView(mAct);
            mLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            // The second argument is Lottie's cache key. The resource bundle id is appended in
            // both language branches.
            final LottieTask<LottieComposition> lottieTask =
                    LottieCompositionFactory.fromZipStream(
                            new ZipInputStream(
                                    new FileInputStream(
                                            LocalThemeUtils.getFullPath() + File.separator +
                                                    (LangUtils.isEn()
                                                    ? BuddyApplication.getInstance()
                                                            .getThemeBean()
                                                            .getAnimation()
                                                            .getENhomeMainBanner()
                                                    : BuddyApplication.getInstance()
                                                            .getThemeBean()
                                                            .getAnimation()
                                                            .getCNhomeMainBanner()))),
                            (LangUtils.isEn() ?
                                    "EnTest" :
                                    "CnTest") + BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId());

            lottieTask.addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    // Runs once the zip has been parsed; onVisibilityChanged may later cancel or
                    // restart this playback.
                    mLottieAnimationView.setComposition(composition);
                    mLottieAnimationView.playAnimation();
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return mLottieAnimationView;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Reacts to changes on this view or an ancestor: VISIBLE restarts the animation, while
        // INVISIBLE or GONE cancels it.
        super.onVisibilityChanged(changedView, visibility);
        // 不显示的时候停止播放 Lottie 动画
        if (mLottieAnimationView != null) {
            if (visibility == VISIBLE) {
                mLottieAnimationView.playAnimation();
            } else {
                mLottieAnimationView.cancelAnimation();
            }
        }
    }

}
