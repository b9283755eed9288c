/*
 * Parses the search-service reply for a category's merchants and shows it as the plain merchant
 * list, with the usual 999 and server-message toasts on failure.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

/** The merchants of an offer's category: listed. */
final class MerchantListCallback implements TaskCallback {
    private final OfferActivity activity;

    MerchantListCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // The request object is used here only to parse the reply. It is built with the search
        // service the reply came from.
        MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearch);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The third argument 0 matches what MerchantResultCallback passes for its plain-list case.
        OfferActivity.showMerchantList(activity, request, 0);
    }
}
