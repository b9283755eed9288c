package com.talmetec;

import android.view.View;

/** The Macau Pass history button: the card is read, then its transactions shown. */
final class MpHistTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpHistTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AlroVelActivity.loadCardData(activity)) {
            MyServicesActivity.showMpTransHistory(activity);
        }
    }
}
