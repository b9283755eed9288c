/*
 * Receives the server's answer to the directory's category request. It shows the categories on the
 * local enquiry screen, or a toast when something went wrong.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.CatalogRequest;

/** The directory's categories: listed on the first page, or the failure told. */
final class CategoryDataCallback implements TaskCallback {
    private final LocalEnqActivity activity;

    CategoryDataCallback(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        CatalogRequest request = new CatalogRequest(7);
        // An answer that cannot be parsed gets the generic status toast. One that parses but
        // reports failure shows the server's own message instead.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        // Only a parsed and successful answer reaches showCategories.
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        LocalEnqActivity.showCategories(activity, request);
    }
}
