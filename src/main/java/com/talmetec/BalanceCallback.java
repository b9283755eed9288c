package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.BalanceHelper;

/** A top-up order to pay with Macau Pass: the payment starts in the Macau Pass app. */
final class BalanceCallback implements TaskCallback {
    private final MyServicesActivity activity;

    BalanceCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BalanceHelper request = new BalanceHelper(0);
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
