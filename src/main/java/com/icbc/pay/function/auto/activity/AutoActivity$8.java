/*
 * Click listener that setTypeList attaches to the popup's sure view; its constructor and each
 * click are passed to JniLib1717145506.cV with a fixed integer.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class AutoActivity$8 implements View.OnClickListener {
    AutoActivity this$0;

    AutoActivity$8(AutoActivity activity) {
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activity;
        args[2] = 500;
        JniLib1717145506.cV(args);
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 499);
    }
}
