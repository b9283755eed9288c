/*
 * On a tap, the offer code of that row in activity.vasList is saved on the activity, and a details
 * request for it is sent with the reply going to activity.planCallback.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.VasListRequest;

import java.util.Map;

/** A value-added service tapped: its details are asked for. */
final class VasItemClickListener implements AdapterView.OnItemClickListener {
    private final SubscriptionActivity activity;

    VasItemClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes vasList directly, so that list must be the one the adapter shows,
        // in the same order.
        Map item = (Map) activity.vasList.get(position);
        activity.offerCode = String.valueOf(item.get("offerCode"));
        ServiceTask task = new ServiceTask(new VasListRequest(3));
        task.setCallback(activity.planCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, activity.offerCode, AppConfig.language, AppConfig.sessionId});
    }
}
