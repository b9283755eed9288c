package com.talmetec;

import com.talmetec.common.PreferenceStore;
import com.talmetec.common.TaskCallback;
import com.talmetec.request.LoginRequest;

/**
 * The login answer: on success the session is kept and the screen that asked for login (the tab
 * in MainActivity.currentTab) opens; otherwise the server's message, or the network error, shows.
 */
final class LoginResultCallback implements TaskCallback {
    private final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        LoginRequest request = new LoginRequest(4);
        if (!request.parse(result)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        AppConfig.sessionId = request.getSessionId();
        PreferenceStore.getInstance(activity.getApplication()).put("loginFlag", true);
        MainActivity.getTabHost().setCurrentTab(MainActivity.currentTab);
    }
}
