/*
 * Dials the hotline number from the app's string resources through MainActivity.callNumber, so the
 * number is changed in the resources, not here.
 */
package com.talmetec;

import android.view.View;

/** Calls the customer hotline. */
final class CallHotlineClickListener implements View.OnClickListener {
    private final HotlineActivity activity;

    CallHotlineClickListener(HotlineActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.callNumber(activity.getResources().getString(R.string.b4_hotline_number));
    }
}
