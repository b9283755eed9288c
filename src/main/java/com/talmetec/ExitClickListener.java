package com.talmetec;

import android.content.DialogInterface;

/** Leaves the app (MainActivity.finish does nothing, so the whole task is closed). */
final class ExitClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
