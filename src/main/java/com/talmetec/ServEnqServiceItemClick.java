package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A service tapped: its details slide up, with the button that dials its code. */
final class ServEnqServiceItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqServiceItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map service = (Map) parent.getItemAtPosition(position);
        DialPanel.show(activity, activity.detailPanel, service, null);
    }
}
