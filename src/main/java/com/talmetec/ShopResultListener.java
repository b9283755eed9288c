/*
 * Handles the shop list reply. It is parsed as an ApiRequest of kind 0; a parse failure shows
 * status toast 999, a refusal shows the server message, and success passes the request to
 * showShopList.
 */
package com.talmetec;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.TaskCallback;

/** The shop list: shown on its page, or the failure told. */
final class ShopResultListener implements TaskCallback {
    private final CTMInfoActivity activity;

    ShopResultListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ApiRequest request = new ApiRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        activity.showShopList(request);
    }
}
