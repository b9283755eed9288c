/*
 * Handles a tap on a category of the local enquiry screen. It stores the category's id, icon and
 * title on the activity, drops the old keyword and results, then searches that category with an
 * empty keyword.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A category tapped: its entries are searched, under its name and small icon. */
final class CategoryItemListener implements AdapterView.OnItemClickListener {
    private final LocalEnqActivity activity;

    CategoryItemListener(LocalEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the activity's own categoryItems list by position, not from the
        // adapter, so that list and the rows shown must stay in the same order.
        Map item = (Map) activity.categoryItems.get(position);
        activity.currentCategoryId = String.valueOf(item.get("catId"));
        activity.navIconId = String.valueOf(item.get("catIcon"));
        activity.navTitle = String.valueOf(item.get("item_desc"));
        activity.searchKeyword = "";
        // Results are cleared before the new search is started.
        LocalEnqActivity.clearResults(activity);
        LocalEnqActivity.searchMerchants(activity, activity.currentCategoryId, "");
    }
}
