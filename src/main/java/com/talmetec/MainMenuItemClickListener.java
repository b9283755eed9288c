package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** A search of the hottest offers tapped: by category, by region and category, or near by. */
final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    MainMenuItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                OfferActivity.showCategoryList(activity);
                break;
            case 1:
                OfferActivity.showAdvancedSearch(activity);
                break;
            case 2:
                OfferActivity.showNearbySearch(activity);
                break;
            default:
                break;
        }
    }
}
