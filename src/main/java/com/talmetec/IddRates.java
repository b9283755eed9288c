/*
 * Turns IDD rate rows into list items. Each row map gets an icon, a description with the name in
 * bold, and an indicator key. The list is then set on the rate tab and page 3 opens, titled with
 * the place name.
 */
package com.talmetec;

import android.view.View;
import android.widget.SimpleAdapter;

import com.talmetec.model.EnquiryRequest;

import java.util.Map;

/** The IDD rates of a place (rows of "rateName" and "rate"), on the enquiry screen's rate page (3). */
final class IddRates {
    private IddRates() {
    }

    static void show(ServEnqActivity activity, EnquiryRequest request) {
        for (Object row : request.getResults()) {
            Map map = (Map) row;
            map.put("item_icon", R.drawable.blank_icon);
            // For example, rateName "Peak" and rate "1.00" become "<b>Peak</b><br/>1.00".
            map.put("item_desc", "<b>" + map.get("rateName") + "</b><br/>" + map.get("rate"));
            map.put("item_indicator", R.drawable.blank_icon);
        }
        SimpleAdapter adapter = MainActivity.createListAdapter(request.getResults(), R.drawable.global_item_bar);
        activity.iddTabView.getListView().setAdapter(adapter);
        // Rate rows cannot be tapped, and any earlier listener is removed.
        activity.iddTabView.getListView().setOnItemClickListener(null);
        activity.mainLayout.flipper.showPage(3, request.getField("placeName"), R.drawable.servenq_nav_rom_icon, View.GONE);
    }
}
