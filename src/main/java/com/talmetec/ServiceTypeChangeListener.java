/*
 * Handles the service-type radio group on the services screen. The position of the checked button
 * sets serviceType; then the number field is emptied, and its label, keyboard and length filter
 * follow the new type.
 */
package com.talmetec;

import android.text.InputType;
import android.widget.RadioGroup;

import com.talmetec.b.ServiceType;

/** The kind of number enquired about (mobile, fixed line, internet): its label, input rules and number history. */
final class ServiceTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyServicesActivity activity;

    ServiceTypeChangeListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Position 1 maps to a fixed line and 2 to internet; anything else maps to mobile.
        activity.serviceType = index == 1 ? ServiceType.FIXED : index == 2 ? ServiceType.INTERNET : ServiceType.MOB_PSTPD;
        // Emptied on every change, so the field starts blank under the new type's rules.
        activity.billServNumInput.getText().clear();
        if (activity.serviceType == ServiceType.INTERNET) {
            activity.servNoLabel.setText(R.string.d1_lb_selebp_servnum);
            activity.billServNumInput.setInputType(InputType.TYPE_CLASS_TEXT);
            // Internet takes text input with maxLength13Filter; the other types take the phone
            // keypad with maxLength8Filter. Each is set by swapping the first slot of the shared
            // static filterArray.
            MyServicesActivity.filterArray[0] = MyServicesActivity.maxLength13Filter;
        } else {
            activity.servNoLabel.setText(R.string.d1_txtservno);
            activity.billServNumInput.setInputType(InputType.TYPE_CLASS_PHONE);
            MyServicesActivity.filterArray[0] = MyServicesActivity.maxLength8Filter;
        }
        // The array is reapplied after the slot swap; changing the slot alone does not reach the
        // field.
        activity.billServNumInput.setFilters(MyServicesActivity.filterArray);
    }
}
