package com.talmetec;

import android.view.View;

import com.talmetec.model.RdpOperator;

import java.util.ArrayList;

/** The partners' region picker's OK: the partners of the region chosen, a button each. */
final class ServEnqPopupItemClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqPopupItemClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    /** The partners last received, for the picker's regions. */
    static ArrayList partners = new ArrayList();

    public void onClick(View view) {
        Object region = activity.operatorPopup.getSelectedValue(0);
        ArrayList inRegion = new ArrayList();
        for (Object partner : partners) {
            if (((RdpOperator) partner).getRegion().equals(String.valueOf(region))) {
                inRegion.add(partner);
            }
        }
        ServEnqActivity.showOperatorButtons(activity, inRegion);
    }
}
