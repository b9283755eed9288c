/*
 * Roaming tab handler: it switches the flipper to page 4 with the roaming title and icon, rebinds
 * the search view for that page, clears the query and reloads the region list.
 */
package com.talmetec;

import android.view.View;

/** The roaming tab: the roaming regions are asked for. */
final class ServEnqRoamingTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRoamingTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mainLayout.flipper.showPage(4, activity.getResources().getString(R.string.servenq_roaming_title), R.drawable.servenq_nav_rom_icon, View.GONE);
        ServEnqActivity.rebindSearchView(activity, 4);
        // Cleared before loadRegions, which the search button also calls after setting searchQuery
        // to the typed text.
        activity.searchQuery = "";
        activity.loadRegions();
    }
}
