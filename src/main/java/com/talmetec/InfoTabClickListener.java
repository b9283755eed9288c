package com.talmetec;

import android.view.View;

/** The information tab: shows tab 2 and marks it selected. */
final class InfoTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    InfoTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.getTabHost().setCurrentTab(2);
        activity.highlightTab(2, R.drawable.tab_ctm_info_selected);
    }
}
