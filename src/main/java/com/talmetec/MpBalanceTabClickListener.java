package com.talmetec;

import android.view.View;

/** The Macau Pass balance button: the card in the SIM is read and its balance shown. */
final class MpBalanceTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpBalanceTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (AlroVelActivity.loadCardData(activity)) {
            MyServicesActivity.showMpBalance(activity);
        }
    }
}
