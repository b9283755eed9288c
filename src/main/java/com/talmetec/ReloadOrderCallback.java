/*
 * Handles the payment-order reply sent by ReloadConfirmListener. It is parsed with the same
 * PaymentOrderRequest kind 0, and a successful order is passed to
 * MpSettleClickListener.startPayment.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.PaymentOrderRequest;

/** A top-up order to pay with Macau Pass: the payment starts in the Macau Pass app. */
final class ReloadOrderCallback implements TaskCallback {
    private final MyServicesActivity activity;

    ReloadOrderCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        PaymentOrderRequest request = new PaymentOrderRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The order is stored on the activity before payment starts, so later steps of the payment
        // can read it from there.
        activity.paymentOrder = request;
        MpSettleClickListener.startPayment(activity, request);
    }
}
