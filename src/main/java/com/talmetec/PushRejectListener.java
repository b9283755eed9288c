package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.common.PreferenceStore;

/** Push messages refused on first launch: remembered, so the device does not register. */
final class PushRejectListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    PushRejectListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.getInstance(activity.getApplication()).put("pushStatus", false);
        dialog.dismiss();
    }
}
