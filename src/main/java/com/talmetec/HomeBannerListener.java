package com.talmetec;

import com.talmetec.data.BookItem;
import com.talmetec.data.DataListener;

/** Keeps loaded banners, so that coming back home shows them without a new request. */
final class HomeBannerListener implements DataListener {
    private final HomeActivity activity;

    HomeBannerListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onDataLoaded(Object data) {
        BookItem[] banners = (BookItem[]) data;
        if (banners != null && banners.length > 0) {
            HomeActivity.cachedBanners = banners;
        }
    }
}
