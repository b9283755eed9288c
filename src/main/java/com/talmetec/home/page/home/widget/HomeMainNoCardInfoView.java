/*
 * Builds a loading placeholder: a full-width static image chosen by home version and by light or
 * dark theme, with a looping Lottie animation centred over it. Every constructor reaches init
 * through the four-argument constructor, and all children are created in code.
 */
package com.talmetec.home.page.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.Theme_C;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HomeMainNoCardInfoView extends FrameLayout {

    public HomeMainNoCardInfoView(Context context) {
        this(context, null);
    }

    public HomeMainNoCardInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMainNoCardInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeMainNoCardInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        ImageView loading_imv = new ImageView(context);
        // FIT_XY with adjustViewBounds and a wrap-content height lets the image span the width
        // while its height follows the drawable's aspect ratio.
        loading_imv.setScaleType(ImageView.ScaleType.FIT_XY);
        loading_imv.setAdjustViewBounds(true);

        // The simple-version flag picks between the simple and dashboard images. It also decides
        // the animation's top margin below.
        boolean isSimpleVer = SPUtils.getHomeSimpleVersion(context);
        if(isSimpleVer) {
            loading_imv.setImageResource(Theme_C.getLight() ? R.drawable.home_simple_bg_loading_light : R.drawable.home_simple_bg_loading_dark);
        } else {
            loading_imv.setImageResource(Theme_C.getLight() ? R.drawable.home_light_dashboard_loading : R.drawable.home_dark_dashboard_loading);
        }
        addView(loading_imv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LottieAnimationView lav = new LottieAnimationView(context);
        lav.setRepeatCount(LottieDrawable.INFINITE);

        //获取文本
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = Theme_C.getLight() ? context.getAssets().open("lp/loading_colour.json") : context.getAssets().open("lp/loading_white.json");
            reader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            reader.close();
            // Image references in the animation are looked up under the "lp/" asset folder. On an
            // IOException neither call runs, so the animation stays empty, but the view is still
            // added and played.
            lav.setImageAssetsFolder("lp/");
            lav.setAnimationFromJson(sb.toString(), null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed here as well, so they are released when reading fails part
            // way.
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The animation is 100x50pt and centred. Outside the simple version, FrameLayout adds the
        // 20pt top margin to the centred position, so the animation sits 20pt lower.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(AdaptScreenUtils.pt2Px(100), AdaptScreenUtils.pt2Px(50));
        layoutParams.gravity = Gravity.CENTER;
        if(!isSimpleVer) layoutParams.setMargins(0, AdaptScreenUtils.pt2Px(20), 0, 0);
        addView(lav, layoutParams);

        lav.playAnimation();
    }

}
