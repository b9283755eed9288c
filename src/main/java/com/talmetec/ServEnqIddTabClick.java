/*
 * Opens flipper page 2 for IDD rates and points cityListView at that page's list. It then empties
 * the list, hides the load-more view and binds the search box to page 2.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.PagedListView;

/** The IDD rates tab: the city search page. */
final class ServEnqIddTabClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqIddTabClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.mainLayout.flipper.showPage(2, activity.getResources().getString(R.string.servenq_idd_title), R.drawable.servenq_nav_rom_icon, View.GONE);
        // cityListView is reset on every tap, so later city loads fill page 2's list.
        activity.cityListView = ((PagedListView) activity.mainLayout.flipper.getChildAt(2)).getListView();
        ServEnqActivity.clearCityList(activity);
        ServEnqActivity.clearLoadMoreView(activity);
        ServEnqActivity.rebindSearchView(activity, 2);
    }
}
