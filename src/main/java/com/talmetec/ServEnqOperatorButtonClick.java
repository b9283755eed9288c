/*
 * Looks up the partner whose button label was tapped and shows its details.
 */
package com.talmetec;

import android.view.View;
import android.widget.TextView;

import com.talmetec.model.RdpOperator;

/** A partner's button: its details. */
final class ServEnqOperatorButtonClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqOperatorButtonClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // operatorButtonMap is keyed by button text, so two partners with the same label share one
        // entry. A label with no entry does nothing.
        Object partner = activity.operatorButtonMap.get(((TextView) view).getText().toString());
        if (partner != null) {
            ServEnqActivity.showRdpOperatorDetails(activity, (RdpOperator) partner);
        }
    }
}
