package com.talmetec;

import android.view.View;

/** Home menu: My Services (tab 12). A device not yet activated goes to activation first, which returns to this tab. */
final class MyServiceClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    MyServiceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 12, true);
    }
}
