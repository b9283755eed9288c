package com.talmetec;

import android.content.DialogInterface;

/** Forced update: opens the download and leaves the app, which may not go on at this version. */
final class ForceUpdateClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final String url;

    ForceUpdateClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openUrl(url);
        activity.finishAffinity();
    }
}
