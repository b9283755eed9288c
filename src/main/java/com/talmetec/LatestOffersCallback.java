/*
 * Handles the latest offers reply. A parse failure gives status toast 999 and a refusal gives the
 * server's message. A good reply becomes book items, which are built into a list view, added as
 * the page keyed "OfferView_Latest" with its title and icon, and shown by that key.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import android.view.View;

import com.talmetec.data.request.ImageRequest;
import com.talmetec.view.FlipperPage;

/** The club's latest offers: their pictures, listed on their page. */
final class LatestOffersCallback implements TaskCallback {
    private final OfferActivity activity;

    LatestOffersCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ImageRequest request = new ImageRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The book items come from the raw result string, not from the parsed request.
        View list = OfferActivity.buildBookItemList(activity, ImageRequest.toBookItems(result));
        FlipperPage page = activity.pageFrame.pages.addPage(list, "OfferView_Latest");
        page.setTitle(activity.getResources().getString(R.string.no1club_latest_offer_title));
        page.setIcon(R.drawable.nav_no1club);
        // The page is shown by the same key it was added under.
        activity.pageFrame.pages.showPage("OfferView_Latest");
    }
}
