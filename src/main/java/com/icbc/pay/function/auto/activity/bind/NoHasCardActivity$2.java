/*
 * Second click listener for a NoHasCardActivity; construction and each click go to
 * JniLib1717145506.cV with their own fixed numbers.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class NoHasCardActivity$2 implements View.OnClickListener {

    NoHasCardActivity this$0;

    NoHasCardActivity$2(NoHasCardActivity activity) {
        JniLib1717145506.cV(new Object[]{this, activity, 775});
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 774);
    }
}
