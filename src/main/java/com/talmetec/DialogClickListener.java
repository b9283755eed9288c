package com.talmetec;

import android.view.View;

/** Shows a message in an alert when the image is tapped. */
final class DialogClickListener implements View.OnClickListener {
    private final String title;
    private final String message;

    DialogClickListener(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void onClick(View view) {
        MainActivity.showAlert(title, message);
    }
}
