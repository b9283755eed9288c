/*
 * Switches the transactions page to its operator tab and fetches that tab's payment list. It
 * highlights the operator tab, unhighlights the latest tab, then sends a ReloadRequest of kind 4
 * whose reply goes to the activity's card payment callback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.a.ReloadRequest;
import com.talmetec.common.ServiceTask;

/** The transactions page's operator tab: the Macau Pass payments made to the operator are asked for. */
final class OperatorPaymentTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    OperatorPaymentTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With the flag true, the operator tab gets the selected box and highlight colour, and the
        // latest tab gets no background and white text.
        boolean first = true;
        activity.operatorPaymentTab.setBackgroundResource(first ? R.drawable.rect_red_box_selected : 0);
        activity.mpLatestTab.setBackgroundResource(first ? 0 : R.drawable.rect_red_box_selected);
        activity.operatorPaymentTabText.setTextColor(first ? 0xFF47CBFF : 0xFFFFFFFF);
        activity.mpLatestTabText.setTextColor(first ? 0xFFFFFFFF : 0xFF47CBFF);
        // The request is made again on each press, so the list is fetched anew each time the tab
        // is pressed.
        ServiceTask task = new ServiceTask(new ReloadRequest(4));
        task.setCallback(activity.mpCallback);
        task.setProgressDialog(activity.progressDialog);
        // The arguments are positional and end with the card number held statically on
        // AlroVelActivity, which picks whose transactions are returned.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Check Macau Pass Transaction", AppConfig.language, AppConfig.deviceModel, AlroVelActivity.cardNumber);
    }
}
