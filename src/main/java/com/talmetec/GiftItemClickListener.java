/*
 * Handles a tap on a gift row. The row's map fills the activity's redemption state (selected
 * index, gift code, extra, chosen shop and quantity) and the redemption page's views. The shop
 * wheels are then built from the gift's shop lists and the confirm button is wired before page 4
 * is shown, and the confirm dialog later reads the state set here.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A gift tapped: the redemption page, with its shops and quantities to pick. */
final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    private final LoyaltyActivity activity;

    GiftItemClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Map gift = (Map) parent.getItemAtPosition(position);
        activity.selectedGiftIndex = position;
        activity.lastCode = text(gift, "giftCode");
        activity.requestExtra = text(gift, "extra");
        // Uses the Chinese description when the language is "C", otherwise the default one.
        activity.redeemGiftView.setText(text(gift, "C".equals(AppConfig.language) ? "giftDescChinese" : "giftDesc"));
        activity.redeemPointsView.setText(text(gift, "requiredPoints"));
        activity.redeemTcView.setText(text(gift, "terms"));
        LoyaltyActivity.setupWheels(activity, text(gift, "shops"), text(gift, "shopCodes"));
        // Reads shopCodes after setupWheels has been given this gift's shops; an empty list gives
        // an empty location.
        activity.lastLocation = activity.shopCodes.length > 0 ? activity.shopCodes[0] : "";
        // The quantity starts at 1 for every newly tapped gift.
        activity.lastQuantity = "1";
        activity.redeemLocView.setText(activity.shopNames.length > 0 ? activity.shopNames[0] : "");
        activity.redeemQtyView.setText(activity.lastQuantity);
        activity.redeemConfirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View button) {
                LoyaltyActivity.showRedeemConfirmDialog(activity);
            }
        });
        activity.pager.pages.showPage(4, activity.getResources().getString(R.string.bonus_redeem_title),
                R.drawable.bonus_ctm_gift_nav_icon, View.GONE);
    }

    /**
     * A missing key gives an empty string instead of calling toString on null.
     */
    private static String text(Map record, String key) {
        Object value = record.get(key);
        return value == null ? "" : value.toString();
    }
}
