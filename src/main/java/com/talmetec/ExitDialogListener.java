package com.talmetec;

import android.app.Activity;
import android.content.DialogInterface;

/** Exit confirmed: the tab host and its screens are closed. */
final class ExitDialogListener implements DialogInterface.OnClickListener {
    private final HomeActivity activity;

    ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Activity root = activity.getParent() == null ? activity : activity.getParent();
        root.finishAffinity();
    }
}
