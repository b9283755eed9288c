package com.talmetec;

import com.talmetec.common.TaskCallback;

import org.json.JSONObject;

/** Stores the device id once the server has accepted it ("status" 0, the id in "deviceId"). */
final class DeviceIdCallback implements TaskCallback {
    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        if (result == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if ("0".equals(json.optString("status")) && json.optString("deviceId").length() > 0) {
                MainActivity.saveDeviceId(json.optString("deviceId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
