package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.MerchantRequest;
import com.talmetec.model.MerchantService;

/** Merchants of the region and category chosen: listed. */
final class AdvancedResultCallback implements TaskCallback {
    private final OfferActivity activity;

    AdvancedResultCallback(OfferActivity activity) {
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
        OfferActivity.showMerchantList(activity, request, 1);
    }
}
