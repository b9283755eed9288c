package com.talmetec;

import android.view.View;

/** Closes the call forwarding panel. */
final class ServEnqSpareClick4 implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqSpareClick4(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.secondaryPanel != null && activity.secondaryPanel.getVisibility() == View.VISIBLE) {
            activity.secondaryPanel.setVisibility(View.INVISIBLE);
            activity.secondaryPanel.startAnimation(MainActivity.push_up_out);
        }
    }
}
