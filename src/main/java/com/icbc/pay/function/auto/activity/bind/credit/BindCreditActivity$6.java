/*
 * A check-change listener for BindCreditActivity: the constructor passes the activity, and
 * onCheckedChanged passes the button and its new checked state, each with a fixed integer, to
 * JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.CompoundButton;

import com.fort.andJni.JniLib1717145506;

class BindCreditActivity$6 implements CompoundButton.OnCheckedChangeListener {
    BindCreditActivity this$0;

    // Field setup is done in native code.
    BindCreditActivity$6(BindCreditActivity activity){
        Object[] args = {this, activity, 798};
        JniLib1717145506.cV(args);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JniLib1717145506.cV(this, buttonView, isChecked, 797);
    }
}
