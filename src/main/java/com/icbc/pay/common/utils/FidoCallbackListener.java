/*
 * FIDO callback that holds a FidoHelper, an Activity and a Consumer, and sends each FIDOReInfo to
 * JniLib1717145506.cV with 219. FidoCallbackRunnable reads its consumer to report the outcome.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1717145506;
import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;

class FidoCallbackListener implements FidoCallback<FIDOReInfo> {
    FidoCallbackListener(FidoHelper helper, Activity activity, Consumer consumer) {
        this.helper = helper;
        this.activity = activity;
        this.consumer = consumer;
    }

    FidoHelper helper;
    Activity activity;
    Consumer consumer;

    @Override
    public void onFidoProcess(FIDOReInfo fidoReInfo) {
        JniLib1717145506.cV(this, fidoReInfo, 219);
    }
}
