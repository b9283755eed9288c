/*
 * Shows the tapped shop on the map. Its coordinates, name and opening hours are read from the
 * activity's shop list, and then page 3 is shown, titled with the shop name.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A shop tapped in the list: that shop alone on the map. */
final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    private final CTMInfoActivity activity;

    ShopItemClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looked up by tap position in activity.shops rather than through the adapter, so the list
        // must keep the same order as the rows shown.
        Map shop = (Map) activity.shops.get(position);
        try {
            activity.showShopOnMap(Double.parseDouble(String.valueOf(shop.get("latitude"))),
                    Double.parseDouble(String.valueOf(shop.get("longitude"))),
                    String.valueOf(shop.get("shopName")), String.valueOf(shop.get("openHour")));
        } catch (NumberFormatException e) {
            // Coordinates that do not parse as numbers show toast 777, and the page is not
            // switched.
            MainActivity.showStatusToast(777);
            return;
        }
        activity.layout.pageFlipper.showPage(3, String.valueOf(shop.get("shopName")), R.drawable.b4_shops_icon, View.GONE);
    }
}
