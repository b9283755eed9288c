/*
 * On a tap, hides the ticket page's popups and sends a request of kind 1 for the shops. The reply
 * goes to the activity's takeTicketCallback, and the activity's static progress dialog is shown
 * while the request runs.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.RequestTask;
import com.talmetec.request.ServiceRequest;

/** The ticket page's shop button: the shops are asked for, to pick one. */
final class SelectShopButtonListener implements View.OnClickListener {
    private final QTicketActivity activity;

    SelectShopButtonListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hidePopups();
        ServiceRequest request = new ServiceRequest(1);
        RequestTask task = new RequestTask(request);
        task.setCallback(activity.takeTicketCallback);
        task.setProgressDialog(QTicketActivity.progressDialog);
        // The request's arguments are positional: the type button's request sends the same leading
        // strings and puts the shop id before the language.
        task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", AppConfig.language});
    }
}
