/*
 * Check-change listener tied to AutoPhoneActivity. The constructor sends itself and the activity
 * to JniLib1717145506.cV in an Object array with code 531. Each change of the compound button's
 * checked state is forwarded with code 530.
 */
package com.icbc.pay.function.auto.activity;

import android.widget.CompoundButton;

import com.fort.andJni.JniLib1717145506;

class AutoPhoneOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    AutoPhoneActivity this$0;

    AutoPhoneOnCheckedChangeListener(AutoPhoneActivity activity) {
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = activity;
        os[2] = 531;
        JniLib1717145506.cV(os);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JniLib1717145506.cV(this, buttonView, isChecked, 530);
    }
}
