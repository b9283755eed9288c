/*
 * Dialog button handler that creates a payment order for a top-up. It checks through
 * MpSettleClickListener.canPay, then sends a PaymentOrderRequest of kind 0 whose reply goes to the
 * activity's reloadOrderCallback.
 */
package com.talmetec;

import android.content.DialogInterface;
import android.view.View;

import com.talmetec.b.PaymentOrderRequest;
import com.talmetec.common.ServiceTask;

/** The top-up by Macau Pass confirmed: its order is made, to be paid in the Macau Pass app. */
final class ReloadConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;
    private final View button;

    ReloadConfirmListener(MyServicesActivity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    public void onClick(DialogInterface dialog, int which) {
        // If canPay refuses, no request is sent; any message to the user is left to canPay itself.
        if (!MpSettleClickListener.canPay(activity)) {
            return;
        }
        ServiceTask task = new ServiceTask(new PaymentOrderRequest(0));
        task.setCallback(activity.reloadOrderCallback);
        task.setProgressDialog(activity.progressDialog);
        // The fixed fields come first: literal name, app id, platform, device id, session token,
        // OS version, action, language and device model. They are followed by the service number,
        // pendingValue, AlroVelActivity.cardNumber, contact number and contact name.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Reload By Macau Pass", AppConfig.language, AppConfig.deviceModel, activity.reloadServNum, activity.pendingValue, AlroVelActivity.cardNumber, activity.contactNo, activity.contactName);
    }
}
