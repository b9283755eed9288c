package com.talmetec;

import android.view.View;

/** A tap outside the inputs of the my-services screen puts the keyboard away. */
final class RootClickListener implements View.OnClickListener {
    RootClickListener() {
    }

    public void onClick(View view) {
        if (MyServicesActivity.inputMethodManager != null) {
            MyServicesActivity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
