/*
 * Dialog callback for BindActivity: confirming re-enables the activity's next button through
 * setBtnback, while setup and dismissal go through JniLib1717145506.cV.
 */
package com.icbc.pay.function.auto.activity.bind;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.manager.PromptManager;

class BindDialogCallback implements PromptManager.CommonDialogCallback {

    BindActivity activity;

    BindDialogCallback(final BindActivity activity) {
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activity;
        args[2] = 627;
        JniLib1717145506.cV(args);
    }

    @Override
    public void onOkClick() {
        // Dereferences the package-visible activity field, so that field has to hold the activity
        // before the OK button is pressed.
        activity.setBtnback(true);
    }

    @Override
    public void onNoClick() {
        JniLib1717145506.cV(this, 626);
    }
}
