/*
 * Parses the catalogue reply and stores its results in the activity's enquiryDataSource. If
 * parsing fails or the reply is unsuccessful, only a toast is shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.request.CatalogRequest;

/** The operator's catalogue of service codes: kept for the menus. */
final class ServEnqCatalogCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqCatalogCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        CatalogRequest request = new CatalogRequest();
        // A reply that does not parse shows status toast 999. A reply that parses but is
        // unsuccessful shows the server's message, and nothing is stored.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The tab clicks ask for the catalogue again only while enquiryDataSource.isLoaded() is
        // false.
        activity.enquiryDataSource.setCatalog(request.getResults());
    }
}
