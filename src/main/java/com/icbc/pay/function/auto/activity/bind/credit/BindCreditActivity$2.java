package com.icbc.pay.function.auto.activity.bind.credit;

import com.icbc.pay.common.utils.SafeEditTextUtils;
import com.safeview.safeEditText;

/**
 * Listener of the card number in the secure keyboard: a number typed sets the card flag, and the
 * next button follows the flags again.
 */
class BindCreditActivity$2 implements SafeEditTextUtils.TextChangeListener {
    BindCreditActivity this$0;

    BindCreditActivity$2(BindCreditActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onKeyBoardShow(safeEditText text, boolean isShow, int keyBoardHeight) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        BindCreditActivity.access$102(this$0, charSequence.length() > 0 ? 1 : 0);
        BindCreditActivity.access$200(this$0);
    }
}
