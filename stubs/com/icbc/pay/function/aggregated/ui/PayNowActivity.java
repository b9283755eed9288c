/*
 * Stand-in for com.icbc.pay.function.aggregated.ui.PayNowActivity of the e-Pay SDK (not in this
 * tree): the PayNow page of the aggregated cashier, served by the bank's payment host. It shows
 * nothing; closing it leaves the order unpaid.
 */
package com.icbc.pay.function.aggregated.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.icbc.pay.common.base.BaseActivity;

public class PayNowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
