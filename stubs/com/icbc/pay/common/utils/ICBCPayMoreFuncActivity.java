/*
 * Stand-in for com.icbc.pay.common.utils.ICBCPayMoreFuncActivity, the page of the e-Pay SDK that
 * shows each function (pay, card binding, payment code, receipt, coupons, ...) from the bank's
 * e-Pay server. That page and its server are the bank's payment host and are not in this tree:
 * this page shows nothing and, when it closes, answers the function's listener with "-200"
 * (cancelled), so nothing is paid; a test may set another answer with setAnswer.
 */
package com.icbc.pay.common.utils;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.listener.IcbcPayListener;

public class ICBCPayMoreFuncActivity extends BaseActivity {

    private static final String CANCELLED = "-200";
    private static String answer = CANCELLED;

    private int pageFlag;
    private boolean answered;

    public static void setAnswer(String code) {
        answer = code == null ? CANCELLED : code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        pageFlag = getIntent().getIntExtra(HeraclesService.PAGE_FLAG_KEY, -1);
    }

    @Override
    public void finish() {
        if (!answered) {
            answered = true;
            IcbcPayListener listener = ICBCPayHelper.getListener();
            if (listener != null) {
                listener.status(pageFlag, answer, "");
            }
        }
        super.finish();
    }
}
