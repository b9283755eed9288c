package com.talmetec.clicktocall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.talmetec.R;

/**
 * The hotline button: without a network it says so; on a mobile network it first asks (the call
 * uses mobile data); otherwise it calls the hotline.
 */
final class HotlineButtonClickListener implements View.OnClickListener {
    private final ClickToCallActivity activity;

    HotlineButtonClickListener(ClickToCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!LinphoneService.isReady()) {
            return;
        }
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(activity, R.string.b4_hotline_click_to_call_networkdisable, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.disableHotlineButton();
        if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            activity.showNetworkDialog();
        } else {
            activity.loginAndCall();
        }
    }
}
