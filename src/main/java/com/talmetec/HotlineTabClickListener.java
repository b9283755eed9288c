package com.talmetec;

import android.view.View;

/** The hotline tab: shows tab 1 and marks it selected. */
final class HotlineTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    HotlineTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.getTabHost().setCurrentTab(1);
        activity.highlightTab(1, R.drawable.tab_hotline_selected);
    }
}
