/*
 * Stores the tapped country's name in selectedOperator, clears the operator list and asks the
 * activity to search operators again.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A country tapped: its operators are asked for. */
final class ServEnqCountryItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqCountryItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = parent.getItemAtPosition(position);
        // A row that is not a Map is ignored. A row without countryName stores the text "null".
        if (!(row instanceof Map)) {
            return;
        }
        activity.selectedOperator = String.valueOf(((Map) row).get("countryName"));
        // The list is cleared before the new search, so old operators do not stay beside the new
        // ones.
        ServEnqActivity.clearOperatorList(activity);
        activity.searchOperators();
    }
}
