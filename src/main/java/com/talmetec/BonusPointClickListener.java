package com.talmetec;

import android.view.View;

/** Home menu: bonus points, opened on the points and history tab of the loyalty screen. */
final class BonusPointClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    BonusPointClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.statusMessage = "Bonus Points & History";
        HomeTabs.open(activity, 9, true);
    }
}
