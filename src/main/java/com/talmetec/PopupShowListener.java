package com.talmetec;

import android.view.View;
import android.widget.Button;

/** The picker's OK: the choice goes on the button that asked for it, and the picker closes. */
final class PopupShowListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    PopupShowListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    /** The form button whose choices the picker shows. */
    static Button target;

    public void onClick(View view) {
        String label = activity.popupView.getSelectedLabel(0);
        Object value = activity.popupView.getSelectedValue(0);
        if (target != null && label != null) {
            target.setText(label);
            if (target == activity.contactTimeButton) {
                activity.selectedContactTime = String.valueOf(value);
            } else if (target == activity.operatorButton) {
                activity.selectedOperator = String.valueOf(value);
            }
        }
        activity.dismissPopup();
    }
}
