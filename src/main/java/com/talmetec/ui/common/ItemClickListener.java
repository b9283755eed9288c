/*
 * Callback for a click on an item, given the clicked view and its position.
 */
package com.talmetec.ui.common;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
