/*
 * This data listener passes loaded banners straight to the home activity's showBanners; the cast
 * expects a BookItem array.
 */
package com.talmetec;

import com.talmetec.data.BookItem;
import com.talmetec.data.DataListener;

/** Shows loaded banners in the pager. */
final class HomeDataListener implements DataListener {
    private final HomeActivity activity;

    HomeDataListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onDataLoaded(Object data) {
        activity.showBanners((BookItem[]) data);
    }
}
