package com.talmetec;

/** The styleable of the pull-to-refresh lists (com.talmetec.pullview) and its indexes. */
public final class PullToRefreshStyles {
    public static final int[] pullToRefresh = R.styleable.PullToRefresh;
    public static final int pullToRefresh_headerBackground = R.styleable.PullToRefresh_ptrHeaderBackground;
    public static final int pullToRefresh_headerTextColor = R.styleable.PullToRefresh_ptrHeaderTextColor;

    private PullToRefreshStyles() {
    }
}
