package com.talmetec;

import android.view.View;

/** Closes the service details panel. */
final class ServEnqSpareClick3 implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqSpareClick3(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.detailPanel != null && activity.detailPanel.getVisibility() == View.VISIBLE) {
            activity.detailPanel.setVisibility(View.INVISIBLE);
            activity.detailPanel.startAnimation(MainActivity.push_up_out);
        }
    }
}
