package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.common.TabPanelView;

import java.util.Map;

/** A forwarding tapped: the panel to type the number to forward to, and to turn it on, off or ask its status. */
final class ServEnqCallForwardItemClick implements AdapterView.OnItemClickListener {
    private final ServEnqActivity activity;

    ServEnqCallForwardItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map forwarding = (Map) parent.getItemAtPosition(position);
        if (activity.secondaryPanel == null || activity.secondaryPanel.getParent() == null) {
            TabPanelView panelView = new TabPanelView(activity);
            activity.callForwardTabView.addView(panelView);
            activity.secondaryPanel = panelView.getPanel();
        }
        DialPanel.show(activity, activity.secondaryPanel, forwarding, forwarding);
    }
}
