/*
 * This dialog button opens the bill PDF saved at the path it was built with, through
 * MainActivity.openPdf.
 */
package com.talmetec;

import android.content.DialogInterface;

/** The downloaded bill's PDF opened. */
final class ImageBillDownloadListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;
    private final String path;

    ImageBillDownloadListener(MyServicesActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openPdf(path);
    }
}
