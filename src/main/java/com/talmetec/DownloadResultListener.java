/*
 * Handles the downloaded pages of an issue. The reply is parsed into an ImageRequest, and each
 * Base64 string in the response's "pages" array is decoded into a numbered JPEG in the issue's
 * directory. After that, the activity's bookshelf prompt is shown.
 */
package com.talmetec;

import android.util.Base64;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.ImageRequest;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** An issue's pages downloaded: each kept as a file of the issue, and the bookshelf offered. */
final class DownloadResultListener implements TaskCallback {
    private final CheersActivity activity;

    DownloadResultListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ImageRequest request = new ImageRequest(4);
        if (!request.parse(result) || !request.isSuccess()) {
            MainActivity.showStatusToast(999);
            return;
        }
        File dir = ContentPageReader.issueDir(activity, activity.contentsName);
        // The result of mkdirs is not checked. A directory that could not be made surfaces as an
        // IOException when a page is opened.
        dir.mkdirs();
        JSONArray pages = request.getResponse().optJSONArray("pages");
        try {
            // A missing "pages" array writes nothing but still reaches the completion prompt.
            for (int i = 0; pages != null && i < pages.length(); i++) {
                // Page index i becomes a three-digit name, so i=0 gives "001.jpg" and i=11 gives
                // "012.jpg". Locale.ROOT keeps the digits ASCII.
                FileOutputStream out = new FileOutputStream(new File(dir, String.format(Locale.ROOT, "%03d.jpg", i + 1)));
                try {
                    out.write(Base64.decode(pages.optString(i), Base64.DEFAULT));
                } finally {
                    // Closing in finally releases the file even when the write fails.
                    out.close();
                }
            }
        } catch (IOException e) {
            // An IOException stops the loop with earlier pages left on disk. A failure toast is
            // shown and the completion prompt is skipped.
            e.printStackTrace();
            MainActivity.showToast(activity.getResources().getString(R.string.msg_data_fail_loading));
            return;
        }
        activity.showBookshelfPrompt(activity.getResources().getString(R.string.msg_cheers_download_complete));
    }
}
