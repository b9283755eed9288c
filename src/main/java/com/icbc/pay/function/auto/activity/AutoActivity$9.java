package com.icbc.pay.function.auto.activity;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.common.manager.PromptManager;

class AutoActivity$9 implements PromptManager.CommonDialogCallback {
    AutoActivity this$0;

    AutoActivity$9(AutoActivity activity) {
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = activity;
        args[2] = 502;
        JniLib1717145506.cV(args);
    }

    @Override
    public void onOkClick() {
        JniLib1717145506.cV(this, 501);
    }

    @Override
    public void onNoClick() {
        // Declining disables the next button again. this$0 must already refer to the owning
        // activity when the dialog answers.
        this$0.setBtnback(false);
    }


}
