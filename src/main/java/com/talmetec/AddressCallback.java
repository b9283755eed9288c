/*
 * Parses a reply to the address search as InfoRequest type 3, the same type AddressScrollListener
 * sends. On success it hands the request to SubscriptionActivity.showAddressList; otherwise it
 * shows a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** A page of the addresses fibre reaches: listed (after those before). */
final class AddressCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    AddressCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        InfoRequest request = new InfoRequest(3);
        if (!request.parse(result)) {
            // An unparsable reply shows status toast 999 rather than a server message.
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        SubscriptionActivity.showAddressList(activity, request);
    }
}
