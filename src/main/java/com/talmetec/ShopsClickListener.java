package com.talmetec;

import android.view.View;

/** The shops button: the shop list is loaded and shown. */
final class ShopsClickListener implements View.OnClickListener {
    private final CTMInfoActivity activity;

    ShopsClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadShopList();
    }
}
