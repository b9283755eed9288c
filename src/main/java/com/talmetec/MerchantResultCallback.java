/*
 * Parses a merchant search reply and picks the list style from the page currently on show.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

/** Merchants found: near the customer, listed by distance; else listed by name. */
final class MerchantResultCallback implements TaskCallback {
    private final OfferActivity activity;

    MerchantResultCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        MerchantRequest request = new MerchantRequest(MerchantService.getMerchantBySearch);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Only the Hottest_Merchant_NearBy page uses the nearby list, and any other tag takes the
        // plain list. Putting the literal first means a null tag cannot throw.
        if ("Hottest_Merchant_NearBy".equals(activity.pageFrame.pages.getCurrentTag())) {
            OfferActivity.showNearbyMerchantList(activity, request);
        } else {
            OfferActivity.showMerchantList(activity, request, 0);
        }
    }
}
