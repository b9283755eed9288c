/*
 * Boolean consumer that holds a FidoHelper, an Activity and another Consumer. It passes each
 * accepted value to JniLib1717145506.cV with 210; BooleanConsumerWrapper wraps it.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1717145506;

class BooleanConsumer implements Consumer<Boolean> {
    BooleanConsumer(FidoHelper helper, Activity activity, Consumer consumer) {
        this.helper = helper;
        this.activity = activity;
        this.consumer = consumer;
    }

    FidoHelper helper;
    Activity activity;
    Consumer consumer;

    @Override
    public void accept(Boolean aBoolean) {
        JniLib1717145506.cV(this, aBoolean, 210);
    }
}
