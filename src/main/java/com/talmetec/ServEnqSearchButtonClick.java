/*
 * Runs the search for whichever enquiry page the flipper shows, and the button and both Enter-key
 * listeners reach it through the static search method. The trimmed field text becomes searchQuery
 * for pages 2, 4 and 5, while pages 1 and 20 submit their own forms instead.
 */
package com.talmetec;

import android.view.View;

/** The search button of the page shown: the fixed line, the IDD city, the region's countries or the repair typed is looked up. */
final class ServEnqSearchButtonClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqSearchButtonClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        search(activity);
    }

    static void search(ServEnqActivity activity) {
        // A missing search field counts as an empty query, so the switch still runs.
        String text = activity.searchEdit == null ? "" : activity.searchEdit.getText().toString().trim();
        switch (activity.mainLayout.flipper.getDisplayedChild()) {
            case 1:
                activity.submitEnquiry();
                break;
            case 2:
                activity.searchQuery = text;
                // Page 2 clears its city list before searching, so new results do not follow the
                // old ones.
                ServEnqActivity.clearCityList(activity);
                activity.searchCity();
                break;
            case 4:
                activity.searchQuery = text;
                activity.loadRegions();
                break;
            case 5:
                activity.searchQuery = text;
                // Page 5 clears the country list, resets paging and reloads with the stored
                // searchCode, so the new query starts from the first page.
                ServEnqActivity.clearCountryList(activity);
                activity.resetPaging();
                activity.loadCountryDetails(activity.searchCode);
                break;
            case 20:
                activity.submitRepairEnquiry();
                break;
            // Any other page ignores the search.
            default:
                break;
        }
    }
}
