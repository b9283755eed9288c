/*
 * Shows a looping Lottie loading animation that fills a FrameLayout. Every constructor ends in the
 * three-argument one, which creates a single LottieAnimationView and loads its composition
 * asynchronously from a zip in the app assets. The animation starts looping once the composition
 * arrives. After that, visibility changes start or cancel the same animation view, so it only
 * plays while the view is visible.
 */
package com.talmetec.splash.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;

import java.util.zip.ZipInputStream;

public class BuddyLogoWelcomeView extends FrameLayout {
    /**
     * Created once in initLoiite and shared by the load callback and onVisibilityChanged.
     */
    private LottieAnimationView mLottieAnimationView;
    private float width;
    Context mAct;

    public BuddyLogoWelcomeView(Context context) {
        this(context, null);
    }

    public BuddyLogoWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuddyLogoWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAct = context;
        width = ScreenUtils.getScreenWidth();
        initView();
    }

    private void initView() {
        // -1 is MATCH_PARENT for both dimensions, so the animation covers the whole frame.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        LottieAnimationView lottieAnimView = initLoiite();
        addView(lottieAnimView, layoutParams);
    }


    private LottieAnimationView initLoiite() {
        try {
            mLottieAnimationView = new LottieAnimationView(mAct);
            // -1 is LottieDrawable.INFINITE, so the animation repeats until it is cancelled.
            mLottieAnimationView.setRepeatCount(-1);
            ZipInputStream zipInputStream = new ZipInputStream(mAct.getAssets().open("lp/smarto_loading.zip"));
            // Loading is asynchronous: the view is returned and attached while still empty, and it
            // gets its content in onResult. The second argument is the cache key for the parsed
            // composition.
            LottieCompositionFactory
                    .fromZipStream(zipInputStream, "smarto_loading")
                    .addListener(new LottieListener<LottieComposition>() {
                                     @Override
                                     public void onResult(LottieComposition result) {
                                         mLottieAnimationView.setComposition(result);
                                         mLottieAnimationView.playAnimation();
                                     }
                                 }
                    );
        } catch (Exception e) {
            // A failure to open or read the asset is only logged, and the animation view is still
            // returned and attached without content.
            BuddyLogsUtils.e(e);
        }
        return mLottieAnimationView;
    }

    @Override
    protected void onVisibilityChanged(@androidx.annotation.NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Play and cancel follow the visibility state, so the infinite loop does no work while the
        // view is hidden.
        if (visibility == View.VISIBLE) {
            mLottieAnimationView.playAnimation();
        } else {
            mLottieAnimationView.cancelAnimation();
        }

    }

}
