/*
 * Asks for the ticket types of the chosen shop, with the reply going to ticketTypeListCallback.
 * The shop id comes from the activity's shopIdFilter, so a shop must already be picked.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.RequestTask;
import com.talmetec.request.ServiceRequest;

/** The ticket page's type button: the chosen shop's ticket types are asked for, to pick one. */
final class SelectTicketButtonListener implements View.OnClickListener {
    private final QTicketActivity activity;

    SelectTicketButtonListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hidePopups();
        // An empty shopIdFilter means no shop has been picked yet, so a toast asks for one and no
        // request is sent.
        if (activity.shopIdFilter.length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_queue_select_shop));
            return;
        }
        ServiceRequest request = new ServiceRequest(2);
        RequestTask task = new RequestTask(request);
        task.setCallback(activity.ticketTypeListCallback);
        task.setProgressDialog(QTicketActivity.progressDialog);
        // The leading strings match the shop request; the shop id comes just before the language.
        task.execute(new String[]{"CTM Buddy", AppConfig.platform, AppConfig.osVersion, "1.8.0", activity.shopIdFilter, AppConfig.language});
    }
}
