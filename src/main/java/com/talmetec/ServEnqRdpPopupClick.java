package com.talmetec;

import android.view.View;

import com.talmetec.view.RdpStatus;

/** The roaming data partner page's check-again: the network the device is on is looked up again. */
final class ServEnqRdpPopupClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRdpPopupClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.rdpStatusView.setStatus(RdpStatus.RdpChecking, null, null, null);
        activity.lookupNetworkOperator();
    }
}
