/*
 * Fills the coupon detail page from the tapped row, a map, and opens it. The used-date label is
 * shown only for a used coupon, and the PIN row only when the coupon asks for one.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A valid coupon tapped: its details, with the merchant's PIN field when it needs one. */
final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    private final LoyaltyActivity activity;

    CouponItemClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map coupon = (Map) parent.getItemAtPosition(position);
        activity.cupnNoView.setText(text(coupon, "serialNo"));
        activity.cupnDescView.setText(text(coupon, "giftDesc"));
        activity.cupnTransNoView.setText(text(coupon, "transactionNo"));
        activity.cupnRedeemDateView.setText(text(coupon, "redeemDate"));
        activity.cupnExpDateCtxView.setText(text(coupon, "expiredDate"));
        // A coupon counts as used when "usedDate" gives a non-empty string. A missing key or null
        // value gives "" through text(), which hides the label; the date text is set either way.
        boolean used = text(coupon, "usedDate").length() > 0;
        activity.cupnUsedDateLabel.setVisibility(used ? View.VISIBLE : View.GONE);
        activity.cupnUsedDateCtxView.setText(text(coupon, "usedDate"));
        activity.cupnTermsView.setText(text(coupon, "terms"));
        // The coupon's "extra" value is stored on the activity rather than shown.
        activity.requestExtra = text(coupon, "extra");
        // The PIN field is emptied on each open, so a PIN typed for another coupon is not carried
        // over.
        activity.cupnPinInput.setText("");
        // Only the exact string "Y" shows the PIN row; "y", "N" or a missing key hide it.
        activity.mechtInputRow.setVisibility("Y".equals(text(coupon, "needPin")) ? View.VISIBLE : View.GONE);
        activity.mechtInputRow.setOnClickListener(activity.mechtClickListener);
        activity.pager.pages.showPage(6, activity.getResources().getString(R.string.bonus_coupon_title),
                R.drawable.bonus_coupon_icon, View.GONE);
    }

    /**
     * Returns the value's toString, or "" for a missing key or a null value, so setText never gets
     * null and the length check above never meets null.
     */
    private static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }
}
