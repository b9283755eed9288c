package com.talmetec;

import android.view.View;

/** The roaming data tips. */
final class ServEnqSpareClick1 implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqSpareClick1(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServEnqActivity.showTips(activity);
    }
}
