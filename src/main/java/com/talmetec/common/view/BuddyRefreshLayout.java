package com.talmetec.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout (home and Me pages): a SmartRefreshLayout whose header
 * background the page sets to match its own.
 */
public class BuddyRefreshLayout extends SmartRefreshLayout {

    public BuddyRefreshLayout(Context context) {
        super(context);
    }

    public BuddyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colour (ARGB) behind the pulled-down header; 0 leaves the page showing through. */
    public void setHeadBackground(int color) {
        getRefreshHeader().getView().setBackgroundColor(color);
    }
}
