/*
 * Shows the tapped operator's roaming charges on flipper page 7, with its operatorName as the
 * title.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;

/** An operator tapped: its roaming charges. */
final class ServEnqOperatorItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqOperatorItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map operator = (Map) parent.getItemAtPosition(position);
        // roamingDetailList is replaced by a fresh one-item list on each tap, so
        // showRoamingDetails sees only this operator.
        activity.roamingDetailList = new ArrayList();
        activity.roamingDetailList.add(operator);
        // A row without operatorName gives the title "null".
        activity.mainLayout.flipper.showPage(7, String.valueOf(operator.get("operatorName")), R.drawable.servenq_nav_rom_icon, View.GONE);
        ServEnqActivity.showRoamingDetails(activity);
    }
}
