/*
 * Starts a new country listing for the tapped region. It records the region's name and code and
 * clears the query, the country list, the load-more view and the paging, then loads the first page
 * into page 5's list.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.PagedListView;

import java.util.Map;

/** A region tapped: its countries are asked for. */
final class ServEnqRegionItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqRegionItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map region = (Map) parent.getItemAtPosition(position);
        activity.selectedRegion = String.valueOf(region.get("regionName"));
        activity.searchCode = String.valueOf(region.get("regionCode"));
        // Clearing the query, the list and the paging here stops the previous region's countries
        // and page count from carrying over.
        activity.searchQuery = "";
        ServEnqActivity.clearCountryList(activity);
        ServEnqActivity.clearLoadMoreView(activity);
        activity.resetPaging();
        activity.countryListView = ((PagedListView) activity.mainLayout.flipper.getChildAt(5)).getListView();
        // searchCode is also what ServEnqCountryScrollListener sends when it loads later pages.
        activity.loadCountryDetails(activity.searchCode);
    }
}
