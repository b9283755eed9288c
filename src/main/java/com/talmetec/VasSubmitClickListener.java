/*
 * Sends the subscription for the service selected in the activity when the apply button is tapped,
 * but only once the terms box is checked. The request goes through a ServiceTask that shows the
 * activity's shared progress dialog. The activity's vasSubmitCallback handles the answer.
 */
package com.talmetec;

import android.view.View;
import android.widget.CheckBox;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.VasListRequest;

/** The service page's apply button: with the terms accepted, the subscription is sent. */
final class VasSubmitClickListener implements View.OnClickListener {
    private final SubscriptionActivity activity;
    private final CheckBox acceptBox;

    VasSubmitClickListener(SubscriptionActivity activity, CheckBox acceptBox) {
        this.activity = activity;
        this.acceptBox = acceptBox;
    }

    public void onClick(View view) {
        // While the box is unchecked, only the read-the-terms message is shown and nothing is
        // sent.
        if (!acceptBox.isChecked()) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_read_term));
            return;
        }
        ServiceTask task = new ServiceTask(new VasListRequest(2));
        task.setCallback(activity.vasSubmitCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        // The parameters are positional, so their order must not change. The offer code of
        // activity.vasItem comes seventh, between the device id and the language.
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, activity.vasItem.getOfferCode(), AppConfig.language, AppConfig.sessionId});
    }
}
