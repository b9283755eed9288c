package com.talmetec;

import android.view.View;
import android.widget.EditText;

/** A merchant list's search button: merchants of the category shown whose names hold the words typed. */
final class MerchantSearchClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    MerchantSearchClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        search(activity, activity.categorySearchBox);
    }

    static void search(OfferActivity activity, EditText box) {
        String name = box.getText().toString().trim();
        if (name.length() == 0) {
            return;
        }
        activity.hideKeyboard();
        OfferActivity.searchByMerchantName(activity, name, activity.categoryIndex.length() == 0 ? "1" : activity.categoryIndex);
    }
}
