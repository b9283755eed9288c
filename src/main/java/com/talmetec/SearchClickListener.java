package com.talmetec;

import android.view.View;

/**
 * The search button of a list page: on the local enquiry screen it searches all categories for
 * the words typed; on the subscription screen it searches the addresses for fibre coverage.
 */
final class SearchClickListener implements View.OnClickListener {
    private final LocalEnqActivity localEnqActivity;
    private final SubscriptionActivity subscriptionActivity;

    SearchClickListener(LocalEnqActivity activity) {
        this.localEnqActivity = activity;
        this.subscriptionActivity = null;
    }

    SearchClickListener(SubscriptionActivity activity) {
        this.localEnqActivity = null;
        this.subscriptionActivity = activity;
    }

    public void onClick(View view) {
        if (localEnqActivity != null) {
            search(localEnqActivity);
        } else {
            search(subscriptionActivity);
        }
    }

    static void search(LocalEnqActivity activity) {
        activity.searchKeyword = activity.searchInput.getText().toString().trim();
        activity.currentCategoryId = "ALL";
        LocalEnqActivity.clearResults(activity);
        LocalEnqActivity.searchMerchants(activity, activity.currentCategoryId, activity.searchKeyword);
    }

    static void search(SubscriptionActivity activity) {
        SubscriptionActivity.hideKeyboard(activity);
        SubscriptionActivity.clearAddressList(activity);
        activity.pageNumber = 1;
        activity.selectedPosition = 0;
        AddressScrollListener.loadAddressPage(activity);
    }
}
