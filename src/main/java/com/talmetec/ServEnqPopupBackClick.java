package com.talmetec;

import android.view.View;

/** The partners' region picker's cancel: back a page. */
final class ServEnqPopupBackClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqPopupBackClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
