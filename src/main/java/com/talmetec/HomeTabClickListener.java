package com.talmetec;

import android.view.View;

/** The home tab: shows tab 0 and marks it selected. */
final class HomeTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.getTabHost().setCurrentTab(0);
        activity.highlightTab(0, R.drawable.tab_home_selected);
    }
}
