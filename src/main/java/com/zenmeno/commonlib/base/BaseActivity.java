/*
 * Base activity that applies the stored app language to each screen's context, locks portrait when
 * the window is full screen, makes the status bar transparent and delays finishing. finish() asks
 * the subclass for a delay in milliseconds and waits that long on the window's decor view. It then
 * finishes and plays a fade-out exit animation, which subclasses may replace through
 * getExitTransitionRes.
 */
package com.zenmeno.commonlib.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.zenmeno.commonlib.R;
import com.zenmeno.commonlib.utils.AppLanguageUtils;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Masks the window flags with FLAG_FULLSCREEN, whose value is 1024, so the result is true
     * exactly when that bit is set.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
    }

    /**
     * language related
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024) {
            //fullscreen featured,user cannot rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        BarUtils.transparentStatusBar(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int delayedFinishBefore();
    public int getExitTransitionRes() {
        return R.anim.common_fade_out;
    }

    public void finish() {
        // A value of 300 finishes 300 ms later; 0 still waits for the next pass of the main
        // message queue before finishing.
        int beforeFinish = delayedFinishBefore();
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                BaseActivity.super.finish();
                BaseActivity.this.overridePendingTransitionFinish();
            }
        }, (long) beforeFinish);
    }

    protected void overridePendingTransitionFinish() {
        overridePendingTransition(0, getExitTransitionRes());
    }
}
