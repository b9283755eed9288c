/*
 * Reacts to the number-type radio group on the offer screen. The position of the checked button
 * picks the service type; then the number field is cleared and given the matching length filter,
 * keyboard and label.
 */
package com.talmetec;

import android.text.InputType;
import android.widget.RadioGroup;

import com.talmetec.b.ServiceType;

/** The kind of the member's number (mobile, fixed line, internet): its label and length. */
final class ServNumTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final OfferActivity activity;

    ServNumTypeCheckedListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Position 1 is a fixed line and 2 is internet; any other position, including 0, is
        // mobile.
        activity.serverType = index == 1 ? ServiceType.FIXED : index == 2 ? ServiceType.INTERNET : ServiceType.MOB_PSTPD;
        activity.servNumInput.getText().clear();
        // inputFilters is a shared static array. Its first slot is swapped and setFilters
        // reapplies it, so internet gets longLengthFilter and the other types get
        // shortLengthFilter.
        OfferActivity.inputFilters[0] = activity.serverType == ServiceType.INTERNET ? OfferActivity.longLengthFilter
                : OfferActivity.shortLengthFilter;
        activity.servNumInput.setFilters(OfferActivity.inputFilters);
        activity.servNumInput.setInputType(activity.serverType == ServiceType.INTERNET ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_PHONE);
        activity.appointmentServNumLabel.setText(activity.serverType == ServiceType.INTERNET ? R.string.d1_lb_selebp_servnum
                : R.string.d1_txtservno);
    }
}
