/*
 * Click listener tied to a PayPwdEditText owner; each click passes this listener and the clicked
 * view to JniLib1717145506.
 */
package com.icbc.pay.common.view;

import android.view.View;

import com.fort.andJni.JniLib1717145506;

class PayPwdEditTextClickListener implements View.OnClickListener {

    PayPwdEditText owner;

    PayPwdEditTextClickListener(PayPwdEditText paint) {
        this.owner = paint;
    }

    @Override
    public void onClick(View v) {
        JniLib1717145506.cV(this, v, 388);
    }

}
