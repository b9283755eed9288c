/*
 * Row 0 shows the partner status page and starts a lookup of the current network. Any other row
 * asks for the partner list, and its reply goes to rdpOperatorCallback.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.request.RdpAction;
import com.talmetec.model.request.RdpRequest;

/** A roaming data partner item tapped: the network the device is on now, or the list of partners. */
final class ServEnqRdpItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqRdpItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The status page is shown first, and only then is the lookup started.
        if (position == 0) {
            ServEnqActivity.showRdpStatus(activity);
            activity.lookupNetworkOperator();
            return;
        }
        ServiceTask task = new ServiceTask(new RdpRequest(RdpAction.getDrpOperatorList));
        task.setCallback(activity.rdpOperatorCallback);
        task.setProgressDialog(activity.progressDialog);
        // The list request sends the language, the subscriber id and the token, in that order.
        task.execute(AppConfig.language, AppConfig.subscriberId, AppConfig.token);
    }
}
