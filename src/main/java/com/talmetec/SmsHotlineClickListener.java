/*
 * Starts an ACTION_SENDTO intent with an smsto: URI built from the hotline SMS number resource, so
 * a messaging app opens addressed to that number.
 */
package com.talmetec;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens an SMS to the customer hotline's SMS number. */
final class SmsHotlineClickListener implements View.OnClickListener {
    private final HotlineActivity activity;

    SmsHotlineClickListener(HotlineActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Uri uri = Uri.parse("smsto:" + activity.getResources().getString(R.string.b4_hotline_sms_number));
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }
}
