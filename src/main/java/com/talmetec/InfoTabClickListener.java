package com.talmetec;

import android.view.View;

/**
 * The information tab: shows tab 2 and marks it selected. On the information screen's feedback
 * form, its second button: back to the information page.
 */
final class InfoTabClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final CTMInfoActivity infoActivity;

    InfoTabClickListener(MainActivity activity) {
        this.activity = activity;
        this.infoActivity = null;
    }

    InfoTabClickListener(CTMInfoActivity activity) {
        this.activity = null;
        this.infoActivity = activity;
    }

    public void onClick(View view) {
        if (infoActivity != null) {
            infoActivity.layout.reset();
            MainActivity.showHtmlHeader(infoActivity.getResources().getString(R.string.b4_navigation_title),
                    R.drawable.b4_info_icon, View.GONE);
            return;
        }
        MainActivity.getTabHost().setCurrentTab(2);
        activity.highlightTab(2, R.drawable.tab_ctm_info_selected);
    }
}
