package com.talmetec;

/** Turns the banner pager to the next banner every five seconds, round to the first. */
final class BannerRotateRunnable implements Runnable {
    static final long INTERVAL_MS = 5000;
    private final HomeActivity activity;

    BannerRotateRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        HomeActivity.handler.removeCallbacks(this);
        if (HomeActivity.bannerPager == null || HomeActivity.bannerPager.getAdapter() == null) {
            return;
        }
        int count = HomeActivity.bannerPager.getAdapter().getCount();
        if (count > 1) {
            HomeActivity.bannerPager.setCurrentItem((HomeActivity.bannerPager.getCurrentItem() + 1) % count);
        }
        HomeActivity.handler.postDelayed(this, INTERVAL_MS);
    }
}
