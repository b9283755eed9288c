/*
 * Turns the reply to the network lookup into a status on rdpStatusView: partner, not partner or
 * unknown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.request.RdpAction;
import com.talmetec.model.request.RdpRequest;
import com.talmetec.view.RdpStatus;

/** The network the device roams on, looked up: whether it is a roaming data partner. */
final class ServEnqRdpCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRdpCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        RdpRequest request = new RdpRequest(RdpAction.getDrpOperatorByMcc);
        // A failed parse or an unsuccessful reply shows no toast, unlike the other callbacks. The
        // status view shows unknown, with all three names null.
        if (!request.parse(result) || !request.isSuccess()) {
            activity.rdpStatusView.setStatus(RdpStatus.RdpUnknown, null, null, null);
            return;
        }
        // isPartner() chooses between the partner and not-partner status. The operator name,
        // partner name and partner code are read from the reply's fields.
        activity.rdpStatusView.setStatus(request.isPartner() ? RdpStatus.RdpPartner : RdpStatus.RdpNotPartner,
                request.getField("operatorName"), request.getField("partnerName"), request.getField("partnerCode"));
    }
}
