/*
 * Parses a country's rates reply as an enquiry of kind 2 and passes it to IddRates.show.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A country's IDD rates: listed on their page. */
final class ServEnqCountryRatesCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqCountryRatesCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(2);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message; in both cases no rates are drawn.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        IddRates.show(activity, request);
    }
}
