/*
 * Click listener tied to a CardListActivity; its construction and every click are passed to
 * JniLib1717145506.cV with a fixed number.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class CardListActivity$1 implements View.OnClickListener {

    CardListActivity this$0;

    CardListActivity$1(CardListActivity activity) {
        JniLib1717145506.cV(new Object[]{this, activity, 749});
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 748);
    }
}
