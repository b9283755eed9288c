/*
 * Runs when the user confirms a top-up paid by a postpaid account. It saves both numbers to their
 * history lists, then sends the top-up, and the reply is handled by a new PpShareCallback.
 */
package com.talmetec;

import android.content.DialogInterface;
import android.view.View;

import com.talmetec.b.a.ReloadRequest;
import com.talmetec.common.ServiceTask;

/** The top-up by a postpaid account confirmed: it is sent (postpaid number, customer ID, prepaid number, amount). */
final class PpShareConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;
    private final View button;

    PpShareConfirmListener(MyServicesActivity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * The values it uses, postpaidServNum, custId, prepaidServNum and pendingValue, must already
     * be set on the activity when the dialog is confirmed.
     */
    public void onClick(DialogInterface dialog, int which) {
        // Each number is saved under its own service type, so each field's history offers only its
        // kind of number.
        activity.saveServNumHistory(activity.postpaidServNum, com.talmetec.b.ServiceType.MOB_PSTPD);
        activity.saveServNumHistory(activity.prepaidServNum, com.talmetec.b.ServiceType.MOB_PREPD);
        ServiceTask task = new ServiceTask(new ReloadRequest(1));
        task.setCallback(new PpShareCallback(activity));
        task.setProgressDialog(activity.progressDialog);
        // The customer ID is sent Base64-encoded, using Apache Commons Codec and the platform's
        // default charset. The other values go as plain text, and the amount code comes last.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Reload By Postpaid", AppConfig.language, AppConfig.deviceModel, activity.postpaidServNum, new String(org.apache.commons.codec.binary.Base64.encodeBase64(activity.custId.getBytes())), activity.prepaidServNum, activity.pendingValue);
    }
}
