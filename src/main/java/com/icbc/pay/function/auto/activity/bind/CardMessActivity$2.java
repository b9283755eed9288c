/*
 * Second click listener for a CardMessActivity; construction and each click are passed to
 * JniLib1717145506.cV with their own fixed numbers.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class CardMessActivity$2 implements View.OnClickListener {

    CardMessActivity this$0;

    CardMessActivity$2(CardMessActivity activity) {
        JniLib1717145506.cV(new Object[]{this, activity, 766});
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 765);
    }
}
