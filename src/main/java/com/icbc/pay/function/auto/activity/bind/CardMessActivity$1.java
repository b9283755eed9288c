/*
 * Click listener tied to a CardMessActivity; its construction and every click go to
 * JniLib1717145506.cV with the listener and a fixed number.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class CardMessActivity$1 implements View.OnClickListener {

     CardMessActivity this$0;

    CardMessActivity$1(CardMessActivity activity) {
        JniLib1717145506.cV(new Object[]{this, activity, 764});
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 763);
    }
}
