package com.talmetec;

import com.talmetec.common.TaskCallback;

/** The server's answer to the push id registration: logged; a failure tells the user. */
final class RegisterResultListener implements TaskCallback {
    private final GCMIntentService service;

    RegisterResultListener(GCMIntentService service) {
        this.service = service;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        System.out.println("GCM-Reg result:" + result);
        if (result == null) {
            new ErrorToastRunnable(service, service.getApplicationContext()).run();
        }
    }
}
