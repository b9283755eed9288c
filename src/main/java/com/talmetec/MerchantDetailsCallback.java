/*
 * Turns the merchant-detail reply into one merchant and opens its page. mergeMerchants combines
 * the records, and failures at each step end with a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.Merchant;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

import java.util.ArrayList;

/** A merchant's details (its shops merged from all its records): its page. */
final class MerchantDetailsCallback implements TaskCallback {
    private final OfferActivity activity;

    MerchantDetailsCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        MerchantRequest request = new MerchantRequest(MerchantService.getMerchantDetail);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The records are merged before display. A null result from the merge is reported with
        // status code 998, kept apart from the parse failure's 999.
        ArrayList merchants = OfferActivity.mergeMerchants(request.getMerchants());
        if (merchants == null) {
            MainActivity.showStatusToast(998);
            return;
        }
        // Only the first merged merchant is shown, since the request is for one merchant's
        // details.
        OfferActivity.showMerchantDetails(activity, (Merchant) merchants.get(0));
    }
}
