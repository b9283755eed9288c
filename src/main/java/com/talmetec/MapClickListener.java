package com.talmetec;

import android.view.View;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.ServiceTask;

/** The map button: every shop on the map; the shops are loaded first when they are not yet. */
final class MapClickListener implements View.OnClickListener {
    private final CTMInfoActivity activity;

    MapClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.shops != null) {
            activity.showShopsOnMap();
            return;
        }
        ServiceTask task = new ServiceTask(new ApiRequest(0));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.mapShopsCallback);
        task.execute(AppConfig.appId, "1.8.0", AppConfig.language);
    }
}
