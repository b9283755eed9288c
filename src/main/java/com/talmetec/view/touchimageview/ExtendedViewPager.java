package com.talmetec.view.touchimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A pager of zoomable pictures: while a picture is zoomed in, a swipe moves the picture, not the pager. */
public class ExtendedViewPager extends ViewPager {
    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        if (view instanceof TouchImageView && ((TouchImageView) view).isZoomed()) {
            return true;
        }
        return super.canScroll(view, checkV, dx, x, y);
    }
}
