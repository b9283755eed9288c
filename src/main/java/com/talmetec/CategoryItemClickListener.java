/*
 * Handles a tap on a category row of the offer screen: it records the category on the activity and
 * starts the activity's category search with it.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A category tapped: its merchants are asked for. */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    CategoryItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map item = (Map) parent.getItemAtPosition(position);
        // Rows are maps. String.valueOf turns a missing "item_type" key into the text "null",
        // which is then stored and searched as is.
        activity.categoryIndex = String.valueOf(item.get("item_type"));
        OfferActivity.searchByCategory(activity, activity.categoryIndex);
    }
}
