package com.icbc.pay.function.auto.activity.bind.credit;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the hint popup: the background, darkened while it shows, is lit again.
 */
class BindCreditActivity$9 implements PopupWindow.OnDismissListener {
    BindCreditActivity this$0;

    BindCreditActivity$9(BindCreditActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onDismiss() {
        BindCreditActivity.access$1000(this$0, 1f);
    }
}
