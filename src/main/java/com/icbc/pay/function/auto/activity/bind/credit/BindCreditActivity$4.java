/*
 * A click listener for BindCreditActivity that does all its work in JniLib1717145506.cV, which
 * receives this listener, the activity or the clicked view, and a fixed integer.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class BindCreditActivity$4 implements View.OnClickListener {
    BindCreditActivity this$0;

    // Field setup is done in native code.
    BindCreditActivity$4(BindCreditActivity activity){
        Object[] args = {this, activity, 794};
        JniLib1717145506.cV(args);
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 793);
    }
}
