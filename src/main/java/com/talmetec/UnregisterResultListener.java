package com.talmetec;

import com.talmetec.common.TaskCallback;

/** The server's answer to the push id removal: logged only. */
final class UnregisterResultListener implements TaskCallback {
    private final GCMIntentService service;

    UnregisterResultListener(GCMIntentService service) {
        this.service = service;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        System.out.println("GCM-Unreg result:" + result);
    }
}
