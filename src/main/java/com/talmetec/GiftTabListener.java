package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.request.BonusInfoRequest;

/** The gifts tab (and the header's gift button): the points are asked for, then the gift menu shown. */
final class GiftTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    GiftTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new BonusInfoRequest());
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.loadCallback);
        task.execute("Sample Companion", AppConfig.clientType, AppConfig.clientId, "1.8.0", AppConfig.sessionId,
                AppConfig.language);
    }
}
