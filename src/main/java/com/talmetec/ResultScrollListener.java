/*
 * Scroll listener that loads the next page of catalog results when the list is scrolled to its
 * end. It sends a CatalogRequest of kind 8, whose reply ResultDataCallback handles. It shares the
 * loading flag with that callback so that only one page request is sent at a time.
 */
package com.talmetec;

import android.view.View;
import android.widget.AbsListView;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.CatalogRequest;

import java.net.URLEncoder;

/**
 * Scrolling to the "load more" row asks for the next page of the same search; the position is
 * kept so the longer list opens where the user was.
 */
final class ResultScrollListener implements AbsListView.OnScrollListener {
    private final LocalEnqActivity activity;

    ResultScrollListener(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load is skipped while one is in progress, while the load-more view is missing or not
        // visible, while the list is empty, or until the last row shows. For example, first 15,
        // visible 6 and total 21 gives 21, which is not below 21, so the load goes ahead.
        if (activity.loading || activity.loadMoreView == null || activity.loadMoreView.getVisibility() != View.VISIBLE
                || totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // Set before the request, so the onScroll calls that keep arriving while the end stays
        // visible do not send duplicate requests.
        activity.loading = true;
        // The first visible row is kept in resultOffset for use after the next page is shown.
        activity.resultOffset = firstVisibleItem;
        try {
            ServiceTask task = new ServiceTask(new CatalogRequest(8));
            task.setCallback(activity.resultLoadCallback);
            task.setProgressDialog(activity.progressDialog);
            task.execute(new String[] {AppConfig.TB_OS_VER, activity.currentCategoryId,
                    URLEncoder.encode(activity.searchKeyword, "UTF-8"), String.valueOf(activity.pageNumber),
                    AppConfig.curtTempLang});
        } catch (Exception e) {
            // The request never went out, for example if encoding fails, so the flag is cleared
            // here or later scrolls could never load again.
            activity.loading = false;
            e.printStackTrace();
        }
    }
}
