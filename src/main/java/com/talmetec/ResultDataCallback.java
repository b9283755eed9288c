/*
 * Handles each page of catalog results requested with CatalogRequest kind 8. It clears the loading
 * flag that ResultScrollListener checks. A parsed, successful page goes to
 * LocalEnqActivity.showResults; otherwise the status toast for code 999 or the server's message is
 * shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.CatalogRequest;

/** A page of directory entries: shown (appended to those before), or the failure told. */
final class ResultDataCallback implements TaskCallback {
    private final LocalEnqActivity activity;

    ResultDataCallback(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
        // Setting loading here blocks a second load, along with the flag set in
        // ResultScrollListener, until this reply arrives.
        activity.loading = true;
    }

    public void OnPostExecute(String result) {
        activity.loading = false;
        CatalogRequest request = new CatalogRequest(8);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // An empty page shows the status toast for code 998 only while resultItems is still null,
        // that is before any page has been shown. An empty later page still goes to showResults.
        if (request.getItems().isEmpty() && activity.resultItems == null) {
            MainActivity.showStatusToast(998);
            return;
        }
        LocalEnqActivity.showResults(activity, request);
    }
}
