/*
 * Item click handler for the transaction list: the tapped row's map, taken from the adapter at
 * that position, is passed to MyServicesActivity's detail view.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A transaction tapped: its details. */
final class TransItemClickListener implements AdapterView.OnItemClickListener {
    private final MyServicesActivity activity;

    TransItemClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyServicesActivity.showTransDetail(activity, (Map) parent.getItemAtPosition(position));
    }
}
