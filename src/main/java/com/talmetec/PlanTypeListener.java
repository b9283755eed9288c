/*
 * Switches the fibre page's details area among four kinds of content by which radio button is
 * checked.
 */
package com.talmetec;

import android.widget.RadioGroup;

/** The fibre page's kinds of information: plans, other charges, the addresses it reaches, terms. */
final class PlanTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final SubscriptionActivity activity;

    PlanTypeListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the checked button's position in the group, not its id, so the order of the
        // buttons in the layout decides what each one loads.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // The container is cleared before each load so that contents do not stack.
        activity.planDetailsContainer.removeAllViews();
        switch (index) {
            case 0:
                SubscriptionActivity.loadFbbPlan(activity);
                break;
            case 1:
                SubscriptionActivity.loadFbbOtherCharge(activity);
                break;
            case 2:
                AddressScrollListener.showAddressSearch(activity);
                break;
            case 3:
                SubscriptionActivity.loadFbbTerms(activity);
                break;
            // An index outside 0–3 loads nothing. The container is still left empty.
            default:
                break;
        }
    }
}
