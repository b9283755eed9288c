/*
 * Handles the shop list reply for a queue enquiry. It is parsed as a ServiceRequest of kind 1;
 * failures show toast 999 or the server message, and success fills the enquiry shop panel.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The shops for a queue enquiry: offered in the bottom panel. */
final class ShopPanelCallback implements TaskCallback {
    private final QTicketActivity activity;

    ShopPanelCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showEnquiryShopPanel(activity, request);
    }
}
