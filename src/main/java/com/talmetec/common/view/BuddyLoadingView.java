/*
 * Shows a loading indicator as a dark panel with a looping Lottie animation read from the app's
 * assets. The panel is sized from the screen width captured at construction. initView builds the
 * animation view and adds it with those dimensions. onVisibilityChanged starts the loop when the
 * view becomes visible and cancels it otherwise.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.talmetec.common.R;
import com.zenmeno.commonlib.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BuddyLoadingView extends FrameLayout {

    private LottieAnimationView mLottieAnimationView;
    Context mAct;
    /**
     * Screen width in pixels, read once in the constructor; later rotation does not change it.
     */
    private float width;

    public BuddyLoadingView(Context context) {
        this(context, null);
    }

    public BuddyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuddyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAct = context;
        width = ScreenUtils.getScreenWidth();
        initView();
    }

    /**
     * A third of the screen width, truncated; a 1080 px screen gives 360.
     */
    private int getDialogWidth() {
        return (int) (width / 3);
    }

    /**
     * Two thirds of the width above: 1080 / 3 / 3 * 2 = 240, so the panel is 360 by 240, a 3:2
     * ratio.
     */
    private int getDialogHeight() {
        return (int) (width / 3 / 3 * 2f);
    }

    private void initView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDialogWidth(), getDialogHeight());
        // Elevation in pixels, giving the panel a shadow above sibling views.
        setElevation(6);
        setBackground(ContextCompat.getDrawable(mAct, R.drawable.common_background_dialog_black_50));
        addView(initLoiite(), layoutParams);
    }

    private LottieAnimationView initLoiite() {
        mLottieAnimationView = new LottieAnimationView(mAct);
        // INFINITE repeat keeps the animation looping until onVisibilityChanged cancels it.
        mLottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        StringBuilder lottieSBuilder = new StringBuilder();
        InputStream open = null;
        BufferedReader reader = null;
        try {
            AssetManager am = mAct.getAssets();
            // The JSON is concatenated line by line without newlines, which does not change its
            // meaning.
            open = am.open("lp/loiiteLoading.json");
            reader = new BufferedReader(new InputStreamReader(open));
            String line;
            while ((line = reader.readLine()) != null) {
                lottieSBuilder.append(line);
            }
            open.close();
            reader.close();
            // Images referenced inside the animation JSON are resolved under the lp/ assets
            // folder.
            mLottieAnimationView.setImageAssetsFolder("lp/");
            mLottieAnimationView.setAnimationFromJson(lottieSBuilder.toString(), null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (open != null) {
                    open.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The dimension is truncated to whole pixels and applied as equal padding on all four
        // sides.
        int v = (int) mAct.getResources().getDimension(R.dimen.common_loading_dialog_margin);
        mLottieAnimationView.setPadding(v, v, v, v);
        return mLottieAnimationView;
    }

    /**
     * changedView may be this view or an ancestor, and visibility is its new value. VISIBLE starts
     * the loop; INVISIBLE or GONE cancels it so it does not keep running while hidden.
     */
    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            mLottieAnimationView.playAnimation();
        } else {
            mLottieAnimationView.cancelAnimation();
        }
    }
}
