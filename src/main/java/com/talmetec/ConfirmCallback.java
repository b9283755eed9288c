/*
 * Handles the server's answer after a coupon is used. Any answer that parses shows the server's
 * message; only a success also resets the PIN, steps the pager back and reloads the coupons.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusRequest;

/** A coupon used: the server's answer is told, and on success the coupons are listed again. */
final class ConfirmCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    ConfirmCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BonusRequest request = new BonusRequest(4);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        // The message is shown whether the server reports success or not; only an unparsable
        // answer falls back to the generic status toast.
        MainActivity.showToast(request.getMessage());
        if (request.isSuccess()) {
            // The PIN field is cleared, the pager goes back one page and the coupon list is
            // fetched again.
            activity.cupnPinInput.setText("");
            activity.pager.pages.previous();
            LoyaltyActivity.loadCoupons(activity);
        }
    }
}
