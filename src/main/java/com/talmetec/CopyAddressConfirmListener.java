package com.talmetec;

import android.content.DialogInterface;

import java.util.Map;

/** Copy confirmed: the direct sale form opens with the address as its remark. */
final class CopyAddressConfirmListener implements DialogInterface.OnClickListener {
    private final SubscriptionActivity activity;

    CopyAddressConfirmListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Map item = (Map) activity.addressList.get(activity.selectedPosition);
        DirectSaleTabListener.showDirectSale(activity);
        activity.remarkInput.setText(String.valueOf(item.get("address")));
    }
}
