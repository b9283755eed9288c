/*
 * Click listener tied to AutoPhoneActivity. The constructor passes itself and the activity in an
 * Object array to JniLib1717145506.cV with code 527, and each click is forwarded with code 526.
 */
package com.icbc.pay.function.auto.activity;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class AutoPhoneOnClickListener4 implements View.OnClickListener {

    AutoPhoneActivity this$0;

    AutoPhoneOnClickListener4(AutoPhoneActivity activity) {
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = activity;
        os[2] = 527;
        JniLib1717145506.cV(os);
    }

    @Override
    public void onClick(View view) {
        JniLib1717145506.cV(this, view, 526);
    }
}
