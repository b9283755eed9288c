package com.talmetec;

import android.view.View;

/** The header's map button on the shop list: every shop on the map. */
final class ShopListMapClickListener implements View.OnClickListener {
    private final CTMInfoActivity activity;

    ShopListMapClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showShopsOnMap();
    }
}
