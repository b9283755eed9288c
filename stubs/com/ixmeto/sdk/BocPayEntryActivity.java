/*
 * Stand-in for com.ixmeto.sdk.BocPayEntryActivity of the BOC Macau cashier SDK (not in this
 * tree): the screen the BOC Pay app returns to. The BOC Pay app is a payment host whose return
 * format is not known here, so the return is reported as unknown (999997, result code 4002) and
 * the order is treated as unpaid.
 */
package com.ixmeto.sdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BocPayEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BocAasCallBack callBack = BocAasPayManager.getCanister().getBankCallBack();
        if (callBack != null) {
            PayResult result = BocAasPayManager.getCanister().getPayResult().setPayType("BOCPAY")
                    .transforBocPayResultCode("999997");
            callBack.callback(result.transforMessage("", result.getResultCode()).build());
        }
        finish();
    }
}
