/*
 * Dialog button handler for the optional update: it first records that the upgrade was notified,
 * then opens the given download URL.
 */
package com.talmetec;

import android.content.DialogInterface;

/** Optional update accepted: opens the download. */
final class UpdateClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;
    private final String url;

    UpdateClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.markUpgradeNotified();
        MainActivity.openUrl(url);
    }
}
