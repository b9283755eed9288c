package com.talmetec.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talmetec.R;
import com.talmetec.TransparentPanel;

/**
 * The details of a service over its list: a panel at the bottom (hidden until a service is
 * tapped) with the service's name and description, a number field (for a forwarding number) and
 * the buttons that dial its codes to turn it on, off or ask its status.
 */
public class TabPanelView extends FrameLayout {
    private final TransparentPanel panel;

    public TabPanelView(Activity activity) {
        super(activity);
        panel = (TransparentPanel) LayoutInflater.from(activity).inflate(R.layout.servenq_detail_panel, this, false);
        panel.setVisibility(View.INVISIBLE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public TransparentPanel getPanel() {
        return panel;
    }
}
