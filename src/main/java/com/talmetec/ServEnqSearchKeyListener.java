/*
 * Lets the Enter key in the search field trigger the same search as the button.
 */
package com.talmetec;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the search field: as the search button. */
final class ServEnqSearchKeyListener implements View.OnKeyListener {
    private final ServEnqActivity activity;

    ServEnqSearchKeyListener(ServEnqActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both Enter events return true, yet only the up event searches, so each key press
        // searches once; any other key returns false.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ServEnqSearchButtonClick.search(activity);
        }
        return true;
    }
}
