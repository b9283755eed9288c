/*
 * Asks the server for the operator choices when the form's operator button is pressed. It first
 * points the shared picker target at that button, so the picker's OK later writes the choice
 * there.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.InfoRequest;

/** The form's operator button: the present operators are asked for, to pick one. */
final class OperatorClickListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    OperatorClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The keyboard is hidden first so it does not cover the picker that follows.
        SubscriptionActivity.hideKeyboard(activity);
        // This static target is read by PopupShowListener. Setting it to the operator button makes
        // the picker's OK set the button text and selectedOperator.
        PopupShowListener.target = activity.operatorButton;
        InfoRequest request = new InfoRequest(4);
        ServiceTask task = new ServiceTask(request);
        // The reply is handled by the activity's shared data callback, not by a callback made
        // here.
        task.setCallback(activity.dataCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        // The request's arguments are positional: app label, user id, platform, OS version, device
        // model, device id, the "operator" key and language.
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "operator", AppConfig.language});
    }
}
