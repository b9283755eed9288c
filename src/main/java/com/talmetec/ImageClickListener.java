/*
 * This click listener opens the URL it was given at construction, through MainActivity.openUrl.
 */
package com.talmetec;

import android.view.View;

/** Opens the image's link. */
final class ImageClickListener implements View.OnClickListener {
    private final String url;

    ImageClickListener(String url) {
        this.url = url;
    }

    public void onClick(View view) {
        MainActivity.openUrl(url);
    }
}
