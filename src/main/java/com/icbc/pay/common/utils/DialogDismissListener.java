/*
 * Dialog button listener that holds a CheckRootUtil; each click, with the dialog and the button
 * index, goes to JniLib1717145506.cV with 180.
 */
package com.icbc.pay.common.utils;

import android.content.DialogInterface;

import com.fort.andJni.JniLib1717145506;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(CheckRootUtil checkRootUtil) {
        this.checkRootUtil = checkRootUtil;
    }

    CheckRootUtil checkRootUtil;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JniLib1717145506.cV(this, dialog, which, 180);
    }
}
