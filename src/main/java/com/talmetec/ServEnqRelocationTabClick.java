package com.talmetec;

import android.view.View;

/** The fixed line relocation tab: its page, to type the fixed line number. */
final class ServEnqRelocationTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRelocationTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mainLayout.flipper.showPage(1, activity.getResources().getString(R.string.servenq_fix_reloc_title), R.drawable.servenq_nav_loc_icon, View.GONE);
        ServEnqActivity.rebindSearchView(activity, 1);
    }
}
