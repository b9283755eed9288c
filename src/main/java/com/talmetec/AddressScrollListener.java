/*
 * Implements infinite scrolling for the address search. Scroll events trigger loadAddressPage when
 * the last item is visible and the footer is shown. Replies go to activity.addressCallback.
 * showAddressSearch builds the page once, then resets the list and footer before each new search.
 */
package com.talmetec;

import android.view.View;
import android.widget.AbsListView;

import com.talmetec.common.PagedListView;
import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.InfoRequest;

/** Scrolling to the end of the address list asks for its next page while there are more. */
final class AddressScrollListener implements AbsListView.OnScrollListener {
    private final SubscriptionActivity activity;

    AddressScrollListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    /**
     * Set when a page is requested and cleared only once the view leaves the end. Staying at the
     * end therefore sends one request, not one per scroll event.
     */
    private boolean loading;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A hidden or missing footer, an empty list, or a view not yet at the last item means
        // there is nothing to load.
        if (activity.addressFooter == null || activity.addressFooter.getVisibility() != View.VISIBLE
                || totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
            loading = false;
            return;
        }
        if (!loading) {
            loading = true;
            // The first visible position is remembered in selectedPosition when the request goes
            // out.
            activity.selectedPosition = firstVisibleItem;
            loadAddressPage(activity);
        }
    }

    /** Asks for the page pageNumber of the addresses matching the words typed. */
    static void loadAddressPage(SubscriptionActivity activity) {
        InfoRequest request = new InfoRequest(3);
        ServiceTask task = new ServiceTask(request);
        task.setCallback(activity.addressCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        // The search words are trimmed, and pageNumber selects the page. The callback and progress
        // dialog are attached before execute, so they are in place for the reply.
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, activity.searchInput.getText().toString().trim(),
                String.valueOf(activity.pageNumber), AppConfig.language});
    }

    /** The page of the address search, made the first time. */
    static void showAddressSearch(SubscriptionActivity activity) {
        // The page, its header title and its icon are created only on the first call; later calls
        // reuse them.
        if (activity.addressHeader == null) {
            activity.addressPage = new PagedListView(activity, R.drawable.bard9_1);
            activity.addressHeader = activity.rootView.pages.addPage(activity.addressPage, "FBB_Address");
            activity.addressHeader.setTitle(activity.getResources().getString(R.string.subspn_fbb_address_title));
            activity.addressHeader.setIcon(R.drawable.subspn_fbb_nav);
        }
        // Clearing the old results and footer before initAddressSearch keeps an earlier search's
        // rows from mixing into the new one.
        SubscriptionActivity.clearAddressList(activity);
        SubscriptionActivity.clearAddressFooter(activity);
        SubscriptionActivity.initAddressSearch(activity);
        activity.rootView.pages.showPage("FBB_Address");
    }
}
