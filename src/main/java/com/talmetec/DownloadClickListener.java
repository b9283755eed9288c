package com.talmetec;

import android.view.View;

/** Downloading the issue chosen (contentsName): asks to confirm. */
final class DownloadClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    DownloadClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showDownloadConfirm(activity.contentsName);
    }
}
