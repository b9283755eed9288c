/*
 * Click listener for the binding screen's back action. Its setup receives the listener and a
 * BindActivity, and both that setup and its click handling go through JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class BindBackClickListener implements View.OnClickListener {

    BindActivity activity;

    BindBackClickListener(final BindActivity activity) {
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activity;
        args[2] = 620;
        JniLib1717145506.cV(args);
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 619);
    }
}
