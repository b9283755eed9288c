/*
 * Opens the page for the tapped row of the roaming data menu, chosen by position only.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** A roaming data item tapped: data barring, roaming data partners, barring or tips. */
final class ServEnqRoamDataMenuClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqRoamDataMenuClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cases follow the menu's row order: 0 is data barring, 1 is the partner menu through
        // showBridgeMenu, 2 is barring and 3 is tips. If the rows are reordered, these cases must
        // change with them.
        switch (position) {
            case 0:
                ServEnqActivity.showDataBarring(activity);
                break;
            case 1:
                ServEnqActivity.showBridgeMenu(activity);
                break;
            case 2:
                ServEnqActivity.showBarring(activity);
                break;
            case 3:
                ServEnqActivity.showTips(activity);
                break;
            // Any other position does nothing.
            default:
                break;
        }
    }
}
