/*
 * Dialog button listener that holds a CheckRootUtil and its DialogCallback. Each click, with the
 * dialog and the button index, goes to JniLib1717145506.cV with 182.
 */
package com.icbc.pay.common.utils;

import android.content.DialogInterface;

import com.fort.andJni.JniLib1717145506;

class DialogContinueListener implements DialogInterface.OnClickListener {
    DialogContinueListener(CheckRootUtil checkRootUtil, CheckRootUtil.DialogCallback callback) {
        this.checkRootUtil = checkRootUtil;
        this.callback = callback;
    }

    CheckRootUtil checkRootUtil;
    CheckRootUtil.DialogCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1717145506.cV(this, dialog, which, 182);
    }
}
