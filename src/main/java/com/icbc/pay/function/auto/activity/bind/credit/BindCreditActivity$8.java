/*
 * A click listener that showHint attaches to the popup's dismis icon: the constructor and onClick
 * pass their arguments and a fixed integer to JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind.credit;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class BindCreditActivity$8 implements View.OnClickListener {
    BindCreditActivity this$0;

    // Field setup is done in native code.
    BindCreditActivity$8(BindCreditActivity activity){
        Object[] args = {this, activity, 803};
        JniLib1717145506.cV(args);
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 802);
    }
}
