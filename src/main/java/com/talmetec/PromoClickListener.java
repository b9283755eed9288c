package com.talmetec;

import android.view.View;

import com.talmetec.data.BookItem;

/** A banner tapped: opens its link (the banner's BookItem is the view's tag). */
final class PromoClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    PromoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view.getTag() instanceof BookItem) {
            MainActivity.openUrl(((BookItem) view.getTag()).getUrl());
        }
    }
}
