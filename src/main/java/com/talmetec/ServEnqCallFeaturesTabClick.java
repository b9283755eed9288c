package com.talmetec;

import android.view.View;

/** The call features tab: their menu (the operator's catalogue asked for the first time). */
final class ServEnqCallFeaturesTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqCallFeaturesTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mainLayout.flipper.showPage(8, activity.getResources().getString(R.string.d2_call_forwarding_title), R.drawable.d2_call_forwarding_icon, View.GONE);
        ServEnqActivity.showFeatureMenu(activity);
        if (!activity.enquiryDataSource.isLoaded()) {
            activity.loadCatalog();
        }
    }
}
