/*
 * Confirms re-activation from the settings screen. It drops the stored device GUID both on disk
 * and in AppConfig, turns the passcode flag off, resets the settings layout and switches the tab
 * host to the registration tab.
 */
package com.talmetec;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import com.talmetec.common.DatabaseHelper;
import com.talmetec.common.PreferenceStore;

/** Re-activation confirmed: the stored GUID and passcode are dropped and activation opens. */
final class ReactivateConfirmListener implements DialogInterface.OnClickListener {
    private final SettingActivity activity;

    ReactivateConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        SQLiteDatabase database = DatabaseHelper.openDatabase(MainActivity.getApp(), "UserData.db");
        try {
            // A null where-clause deletes every row of the MyGuid table.
            database.delete("MyGuid", null, null);
        } finally {
            database.close();
        }
        // The in-memory copy is cleared as well, so code reading AppConfig.guid no longer sees the
        // deleted value.
        AppConfig.guid = "";
        PreferenceStore.getInstance(MainActivity.getApp()).put("passcodeStatus", false);
        MainActivity.currentTab = 0;
        activity.layout.reset();
        MainActivity.getTabHost().setCurrentTab(HomeTabs.REGISTRATION_TAB);
    }
}
