package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.common.PreferenceStore;

/** Push messages accepted on first launch: remembered, and the device registers for them. */
final class PushAcceptListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    PushAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.getInstance(activity.getApplication()).put("pushStatus", true);
        MainActivity.registerPush(activity);
    }
}
