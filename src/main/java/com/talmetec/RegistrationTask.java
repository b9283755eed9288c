package com.talmetec;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.api.RegistrationRequest;
import com.talmetec.common.PreferenceStore;
import com.talmetec.common.ServiceTask;

/**
 * Start-up registration: reads the stored GUID off the main thread; a registered device whose
 * user accepted push messages registers for them. Then the app's version is checked, the answer
 * going to MainActivity's task callback.
 */
final class RegistrationTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final MainActivity activity;

    RegistrationTask(Context context, MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return MainActivity.loadGuid();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean registered) {
        MainActivity.clearRegistering();
        if (registered && Boolean.valueOf(PreferenceStore.getInstance(context).get("pushStatus", 2))) {
            MainActivity.registerPush(activity);
        }
        ServiceTask task = new ServiceTask(new RegistrationRequest(RegistrationRequest.CHECK_VERSION));
        task.setCallback(activity.versionCheckCallback);
        task.execute(AppConfig.appId, AppConfig.platform, AppConfig.appVersion, AppConfig.guid);
    }
}
