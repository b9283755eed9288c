/*
 * Opens bills. When MainActivity.loadGuid returns true, the bill is queried at once for the
 * service type from serviceListener, or postpaid mobile when no listener is set. Otherwise an
 * enquiry page for a number is shown, and it is added to the flipper the first time.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The bill button: the customer's own bill when the device is registered, else the page to enquire about a number's bill. */
final class BillTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    BillTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (MainActivity.loadGuid()) {
            activity.serviceType = MyServicesActivity.serviceListener != null
                    ? MyServicesActivity.serviceListener.getServiceType() : ServiceType.MOB_PSTPD;
            activity.queryBill(activity.serviceType, 0);
            return;
        }
        // While queryPage is 0 the input page has not been added yet. Afterwards it holds that
        // page's index, which is the last child just added, so later taps reuse the page.
        if (activity.queryPage == 0) {
            activity.initBillInput();
            activity.pager.flipper.addView(activity.billInputView);
            activity.queryPage = activity.pager.flipper.getChildCount() - 1;
        }
        // The enquiry path always starts from postpaid mobile, whatever type was used before.
        activity.serviceType = ServiceType.MOB_PSTPD;
        activity.pager.flipper.showPage(activity.queryPage,
                activity.getResources().getString(R.string.d1_menu_chkmybill), R.drawable.nav_myservice_mobile_bill, View.GONE);
    }
}
