package com.talmetec;

import android.view.View;

import com.talmetec.common.RequestTask;
import com.talmetec.request.ServiceRequest;

/** The enquiry page's shop button: the shops are asked for again, to pick one in the panel. */
final class SelectShopClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    SelectShopClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        loadShops(activity);
    }

    static void loadShops(QTicketActivity activity) {
        ServiceRequest request = new ServiceRequest(1);
        RequestTask task = new RequestTask(request);
        task.setCallback(activity.shopPanelCallback);
        task.setProgressDialog(QTicketActivity.progressDialog);
        task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", AppConfig.language});
    }
}
