/*
 * Receives a Location as an androidx Consumer on behalf of the scan web activity;
 * EvaluateResponseRunnable later reaches the WebView through this consumer's activity field.
 */
package com.icbc.pay.function.qrcode.ui;

import android.location.Location;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1717145506;

class LocationConsumer implements Consumer<Location> {
    ScanCodeWebActivity activity;

    LocationConsumer(ScanCodeWebActivity activityIn) {
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activityIn;
        args[2] = 2113;
        JniLib1717145506.cV(args);
    }

    @Override
    public void accept(Location loc) {
        JniLib1717145506.cV(this, loc, 2112);
    }
}
