package com.talmetec;

import android.view.View;

/** Looks up again the network the device is on. */
final class ServEnqOperatorLookupClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqOperatorLookupClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.lookupNetworkOperator();
    }
}
