/*
 * Saves a downloaded bill. The reply's Base64 pdfData is decoded and written to a file in app
 * storage, and its absolute path goes to showImageBillDownloaded, which offers to open it. A parse
 * failure shows status toast 999; a refusal or empty data shows the server's message.
 */
package com.talmetec;

import android.util.Base64;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.ImageRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A bill's image downloaded: saved as a PDF file, and offered to open. */
final class ImageCallback implements TaskCallback {
    private final MyServicesActivity activity;

    ImageCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ImageRequest request = new ImageRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess() || request.getField("pdfData").length() == 0) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Only the last path segment of fileName is kept, so "a/b/bill.pdf" is written as
        // "bill.pdf" inside dir; with no name, "bill.pdf" is used.
        String name = request.getField("fileName").length() > 0 ? new File(request.getField("fileName")).getName() : "bill.pdf";
        // Uses the external app files directory when there is one, otherwise internal files.
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(Base64.decode(request.getField("pdfData"), Base64.DEFAULT));
            } finally {
                // The stream is closed even when decoding or writing throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure shows the load-failure toast and opens no dialog.
            MainActivity.showToast(activity.getResources().getString(R.string.msg_data_fail_loading));
            return;
        }
        MyServicesActivity.showImageBillDownloaded(activity, file.getAbsolutePath());
    }
}
