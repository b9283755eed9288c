/*
 * Starts a usage query for the service type chosen through MyServicesActivity.serviceListener, or
 * for MOB_PSTPD when no listener is set.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The usage button: the usage of the customer's number. */
final class UsageTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    UsageTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceType kind = MyServicesActivity.serviceListener != null
                ? MyServicesActivity.serviceListener.getServiceType() : ServiceType.MOB_PSTPD;
        // Saved first, so that UsageCallback parses the reply for the same type.
        activity.serviceType = kind;
        activity.queryUsage(kind);
    }
}
