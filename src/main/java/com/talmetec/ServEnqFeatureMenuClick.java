/*
 * Opens the page for the tapped row of the call features menu, chosen by position only.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** A call feature tapped: call forwarding, voice mail or the personal number service. */
final class ServEnqFeatureMenuClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqFeatureMenuClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cases follow the menu's row order: 0 is call forwarding, 1 is voice mail and 2 is
        // the personal number service. If the rows are reordered, these cases must change with
        // them.
        switch (position) {
            case 0:
                ServEnqActivity.showCallForwarding(activity);
                break;
            case 1:
                ServEnqActivity.showVoiceMail(activity);
                break;
            case 2:
                ServEnqActivity.showPersonalService(activity);
                break;
            // Any other position does nothing.
            default:
                break;
        }
    }
}
