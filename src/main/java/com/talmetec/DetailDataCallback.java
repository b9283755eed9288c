/*
 * Handles the reply to a directory detail request. The reply is parsed into a CatalogRequest, and
 * its first item is shown in an alert on the LocalEnqActivity given at construction. The alert's
 * call button dials the entry's number through MainActivity.callNumber, and cancel just closes it.
 */
package com.talmetec;

import android.app.AlertDialog;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.CatalogRequest;

import java.util.Map;

/** One directory entry: its name, address and number in a dialog that can call the number. */
final class DetailDataCallback implements TaskCallback {
    private final LocalEnqActivity activity;

    DetailDataCallback(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        CatalogRequest request = new CatalogRequest(9);
        if (!request.parse(result) || !request.isSuccess() || request.getItems().isEmpty()) {
            // Short-circuiting means getItems is read only after a successful parse and success.
            // The toast code follows isSuccess alone: it shows 998 when isSuccess holds, as for a
            // successful reply with an empty list, and 999 otherwise.
            MainActivity.showStatusToast(request.isSuccess() ? 998 : 999);
            return;
        }
        // Only the first item is shown. String.valueOf renders a missing key as "null".
        Map entry = (Map) request.getItems().get(0);
        // It is final so the anonymous click listener can capture it.
        final String number = String.valueOf(entry.get("telNo"));
        new AlertDialog.Builder(activity)
                .setTitle(String.valueOf(entry.get("name")))
                .setMessage(entry.get("address") + "\n" + number)
                .setPositiveButton(activity.getResources().getString(R.string.b4_hotline_call),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                MainActivity.callNumber(number);
                            }
                        })
                .setNegativeButton(activity.getResources().getString(R.string.popup_cancel_button), null)
                .show();
    }
}
