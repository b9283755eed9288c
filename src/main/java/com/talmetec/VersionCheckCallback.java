package com.talmetec;

import com.talmetec.common.TaskCallback;

import org.json.JSONObject;

/**
 * The answer of the version check: "updateType" 2 forces an update, 1 offers one, with the
 * download address in "url". The offer is made once per run.
 */
final class VersionCheckCallback implements TaskCallback {
    private final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String updateType = json.optString("updateType", "0");
            String url = json.optString("url", "");
            if ("2".equals(updateType)) {
                MainActivity.showForceUpdateDialog(activity, url);
            } else if ("1".equals(updateType) && !MainActivity.isUpgradeNotified()) {
                MainActivity.showUpdateDialog(activity, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
