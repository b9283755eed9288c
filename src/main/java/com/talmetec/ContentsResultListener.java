/*
 * Turns the issue list answer into a list view and shows it on the flipper page named
 * "Latest_Issues". The page is added the first time and reused after that.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.ImageRequest;

/** The magazine's issues: listed on the latest issues page. */
final class ContentsResultListener implements TaskCallback {
    private final CheersActivity activity;

    ContentsResultListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ImageRequest request = new ImageRequest(3);
        // The request kind built here (3) matches the one that sent the query. A parse failure and
        // a server-side failure both end in the same generic status toast, and no server message
        // is shown.
        if (!request.parse(result) || !request.isSuccess()) {
            MainActivity.showStatusToast(999);
            return;
        }
        // The items are built from the raw result string again, not from the parsed request.
        View list = activity.createIssueListView(ImageRequest.toBookItems(result));
        // latestView keeps the page between calls, so a second load swaps the content instead of
        // adding a second page.
        if (activity.latestView == null) {
            activity.latestView = activity.layout.flipper.addPage(list, "Latest_Issues");
        } else {
            activity.latestView.setContent(list);
        }
        activity.latestView.setTitle(activity.getResources().getString(R.string.cheers_latest_title));
        activity.latestView.setIcon(R.drawable.user_guide);
        // The name must match the one the page was added under.
        activity.layout.flipper.showPage("Latest_Issues");
    }
}
