package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.BalanceHelper;

/** A bill order to pay with Macau Pass: the payment starts in the Macau Pass app. */
final class CardCallback implements TaskCallback {
    private final MyServicesActivity activity;

    CardCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BalanceHelper request = new BalanceHelper(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        activity.balanceHelper = request;
        MpSettleClickListener.startPayment(activity, request);
    }
}
