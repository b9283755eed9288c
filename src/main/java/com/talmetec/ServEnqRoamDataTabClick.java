package com.talmetec;

import android.view.View;

/** The roaming data tab: its menu (the operator's catalogue asked for the first time). */
final class ServEnqRoamDataTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRoamDataTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServEnqActivity.showRoamDataMenu(activity);
        if (!activity.enquiryDataSource.isLoaded()) {
            activity.loadCatalog();
        }
    }
}
