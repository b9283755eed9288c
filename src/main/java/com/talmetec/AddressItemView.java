/*
 * A horizontal row with a marker icon on the left and the address text beside it. The click
 * listener is set on the whole row, so tapping the icon or the text both trigger it.
 */
package com.talmetec;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A shop's address on a merchant's page, with a map marker; tapping it shows the shop on the map. */
final class AddressItemView extends LinearLayout {
    private final TextView addressText;

    AddressItemView(OfferActivity activity, Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView marker = new ImageView(context);
        marker.setImageResource(R.drawable.marker);
        addView(marker);
        addressText = new TextView(context);
        addressText.setPadding(10, 0, 0, 0);
        // Width 0 with weight 1 gives the text all the width the marker leaves, so long addresses
        // wrap instead of pushing the marker off the row.
        addView(addressText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    void setAddress(String address) {
        addressText.setText(address);
    }

    void setOnAddressClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
