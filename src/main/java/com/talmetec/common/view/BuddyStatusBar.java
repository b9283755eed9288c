/*
 * Acts as an empty spacer whose height matches the top system area, with an optional background
 * from the bar_bg attribute. onMeasure keeps the width chosen by the parent but replaces the
 * height with the larger of the application's status bar height and the top inset read from the
 * window insets. The inset lookup depends on the platform level and on the view being attached.
 */
package com.talmetec.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.R;

/**
 * 虚拟抬头bar
 */
public class BuddyStatusBar extends View {

    private final Drawable background;

    public BuddyStatusBar(Context context) {
        this(context, null);
    }

    public BuddyStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BuddyStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public BuddyStatusBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.buddyBar);
        background = typedArray.getDrawable(R.styleable.buddyBar_bar_bg);
        if (background != null) {
            setBackground(background);
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cutoutTopHeight = BuddyApplication.getInstance().getStatusBarHeight();
        // The larger value wins. For example, a reported status bar height of 63 px and a top
        // inset of 80 px give a height of 80 px.
        setMeasuredDimension(getMeasuredWidth(), Math.max(cutoutTopHeight, getCutoutTopHeight()));
    }

    /**
     * Returns 0 below Android P. On Android R and later it returns the top of the system bars
     * insets; on P and Q it returns the display cutout's safe top inset, or 0 without a cutout.
     */
    private int getCutoutTopHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets windowInsets = getRootWindowInsets();
        // Insets are null until the view is attached to a window, so an early measure uses only
        // the application's status bar height.
        if (windowInsets == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            return systemBarsInsets.top;
        }
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        if (cutout != null) {
            return cutout.getSafeInsetTop();
        }
        return 0;

    }
}
