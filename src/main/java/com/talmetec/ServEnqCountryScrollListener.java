/*
 * Loads the next page of a region's countries when the list is scrolled to its end. It uses the
 * same guard as the city list.
 */
package com.talmetec;

import android.view.View;
import android.widget.AbsListView;

/** Scrolling to the end of the countries asks for their next page while there are more. */
final class ServEnqCountryScrollListener implements AbsListView.OnScrollListener {
    private final ServEnqActivity activity;

    ServEnqCountryScrollListener(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A page is loaded only if the load-more view is showing, no progress dialog is up, the
        // list is not empty and the last row is visible.
        if (activity.loadMoreView == null || activity.loadMoreView.getVisibility() != View.VISIBLE
                || activity.progressDialog.isShowing() || totalItemCount == 0
                || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        activity.selectedIndex = firstVisibleItem;
        // The view is hidden before loading, so further scrolling cannot ask for the same page
        // twice.
        activity.loadMoreView.setVisibility(View.GONE);
        // searchCode still holds the region code set when the region was tapped.
        activity.loadCountryDetails(activity.searchCode);
    }
}
