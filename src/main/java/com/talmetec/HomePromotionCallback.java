package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.BookItem;
import com.talmetec.data.request.ImageRequest;

/** The home banners: kept for the next visit and shown; none falls back to the default one. */
final class HomePromotionCallback implements TaskCallback {
    private final HomeActivity activity;

    HomePromotionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        HomeActivity.resetBannerLoading();
        BookItem[] banners = ImageRequest.toBookItems(result);
        if (banners.length > 0) {
            HomeActivity.cachedBanners = banners;
        }
        activity.dataListener.onDataLoaded(banners);
    }
}
