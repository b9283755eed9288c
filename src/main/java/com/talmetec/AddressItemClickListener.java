package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** An address tapped: the offer to copy it into the direct sale form. */
final class AddressItemClickListener implements AdapterView.OnItemClickListener {
    private final SubscriptionActivity activity;

    AddressItemClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.addressList == null || position >= activity.addressList.size()) {
            return;
        }
        activity.selectedPosition = position;
        SubscriptionActivity.showCopyAddressDialog(activity);
    }
}
