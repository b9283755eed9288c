/*
 * Click listener bound to an AutoActivity; its constructor and every click are passed to
 * JniLib1717145506.cV together with a fixed integer.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class AutoActivity$1 implements View.OnClickListener {
    AutoActivity this$0;

    AutoActivity$1(AutoActivity activity) {
        // The array slots, in order, hold this listener, the owning activity and the integer
        // selector.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activity;
        args[2] = 484;
        JniLib1717145506.cV(args);
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 483);
    }
}
