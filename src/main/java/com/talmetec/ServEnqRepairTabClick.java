package com.talmetec;

import android.view.View;

/** The handset repair tab: its page, to type an invoice number. */
final class ServEnqRepairTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRepairTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mainLayout.flipper.showPage(20, activity.getResources().getString(R.string.servenq_mob_repair_title), R.drawable.servenq_vas_mobile_icon, View.GONE);
        ServEnqActivity.rebindSearchView(activity, 20);
    }
}
