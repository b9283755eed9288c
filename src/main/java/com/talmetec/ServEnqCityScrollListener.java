/*
 * Loads the next page of city search results when the list is scrolled to its last row. The
 * load-more view acts as the flag that more pages exist. It is hidden as soon as a request is
 * sent, and ServEnqSearchCityCallback handles the reply.
 */
package com.talmetec;

import android.view.View;
import android.widget.AbsListView;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.EnquiryRequest;

import java.net.URLEncoder;

/** Scrolling to the end of the cities asks for their next page while there are more. */
final class ServEnqCityScrollListener implements AbsListView.OnScrollListener {
    private final ServEnqActivity activity;

    ServEnqCityScrollListener(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing is sent if the load-more view is missing or hidden, a progress dialog is
        // showing, the list is empty, or the last row is not yet on screen. For example, rows 10
        // to 19 visible out of 25 gives 10 + 10 = 20 < 25, so nothing loads.
        if (activity.loadMoreView == null || activity.loadMoreView.getVisibility() != View.VISIBLE
                || activity.progressDialog.isShowing() || totalItemCount == 0
                || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        activity.selectedIndex = firstVisibleItem;
        // Hiding the view before sending stops later scroll events from requesting the same page
        // again.
        activity.loadMoreView.setVisibility(View.GONE);
        try {
            ServiceTask task = new ServiceTask(new EnquiryRequest(0));
            task.setCallback(new ServEnqSearchCityCallback(activity));
            task.setProgressDialog(activity.progressDialog);
            // The query is URL-encoded as UTF-8. The page number is read from activity.pageNumber,
            // and the last argument is always 0.
            task.execute(AppConfig.language, URLEncoder.encode(activity.searchQuery, "UTF-8"),
                    String.valueOf(activity.pageNumber), String.valueOf(0));
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
