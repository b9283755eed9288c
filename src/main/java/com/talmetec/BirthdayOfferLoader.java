package com.talmetec;

import android.view.View;
import android.widget.RelativeLayout;

import com.talmetec.data.BookItem;
import com.talmetec.model.club.BirthdayOfferRequest;

/**
 * Builds the birthday offer's picture (its pictures one above the other) off the main thread, then
 * puts it on the birthday page and shows the page.
 */
final class BirthdayOfferLoader implements Runnable {
    private final OfferActivity activity;
    private final RelativeLayout layout;
    private final BirthdayOfferRequest request;

    BirthdayOfferLoader(OfferActivity activity, RelativeLayout layout, BirthdayOfferRequest request) {
        this.activity = activity;
        this.layout = layout;
        this.request = request;
    }

    public void run() {
        BookItem[] items = request.getItems();
        final View strip = activity.buildBitmapStrip(items);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (strip != null) {
                    layout.addView(strip, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
                }
                activity.birthdayPage.setContent(layout);
                activity.pageFrame.pages.showPage("OfferView_Birthday");
            }
        });
    }
}
