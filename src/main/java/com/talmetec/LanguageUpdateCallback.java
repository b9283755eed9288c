package com.talmetec;

import com.talmetec.common.TaskCallback;

/** The server's answer to the language report: logged only, the choice already applies here. */
final class LanguageUpdateCallback implements TaskCallback {
    private final SettingActivity activity;

    LanguageUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        System.out.println("language update:" + result);
    }
}
