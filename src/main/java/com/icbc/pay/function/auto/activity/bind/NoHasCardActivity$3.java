/*
 * Third click listener for a NoHasCardActivity; its construction and each click pass to
 * JniLib1717145506.cV with fixed numbers.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class NoHasCardActivity$3 implements View.OnClickListener {

    NoHasCardActivity this$0;

    NoHasCardActivity$3(NoHasCardActivity activity) {
        JniLib1717145506.cV(new Object[]{this, activity, 777});
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 776);
    }
}
