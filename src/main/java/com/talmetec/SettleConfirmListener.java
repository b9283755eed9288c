/*
 * Confirm button of the bill-settlement dialog. It checks the contact number, asks
 * MpSettleClickListener.canPay, and then sends a payment order request whose reply goes to the
 * activity's settleOrderCallback.
 */
package com.talmetec;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talmetec.b.PaymentOrderRequest;
import com.talmetec.common.ServiceTask;

/** Paying the bill by Macau Pass confirmed (with a contact number): its order is made, to be paid in the Macau Pass app. */
final class SettleConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;
    private final EditText contactInput;

    SettleConfirmListener(MyServicesActivity activity, EditText contactInput) {
        this.activity = activity;
        this.contactInput = contactInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        String contact = contactInput.getText().toString().trim();
        // The contact must be exactly 8 characters and pass checkNumeric; for example, "6123456"
        // (7 digits) shows the invalid-number toast and nothing is sent.
        if (contact.length() != 8 || !MyServicesActivity.checkNumeric(contact)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_contact_no_invalid));
            return;
        }
        // When canPay refuses, the method returns without a toast of its own.
        if (!MpSettleClickListener.canPay(activity)) {
            return;
        }
        // Stored only after both checks pass, so a rejected attempt leaves the previous contactNo
        // unchanged.
        activity.contactNo = contact;
        ServiceTask task = new ServiceTask(new PaymentOrderRequest(1));
        task.setCallback(activity.settleOrderCallback);
        task.setProgressDialog(activity.progressDialog);
        // The arguments are positional; the amount is sent as the decimal string of amountCents,
        // and the trimmed contact comes last.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Settle Bill By Macau Pass", AppConfig.language, AppConfig.deviceModel, activity.billInfo.getAccount().getAccountNo(), activity.billInfo.getAccount().getServNo(), String.valueOf(activity.amountCents), AlroVelActivity.cardNumber, contact);
    }
}
