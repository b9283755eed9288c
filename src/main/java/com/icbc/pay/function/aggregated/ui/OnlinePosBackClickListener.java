/*
 * Finishes the given OnlinePosActivity whenever the back view this listener is attached to is
 * clicked.
 */
package com.icbc.pay.function.aggregated.ui;

import android.view.View;

class OnlinePosBackClickListener implements View.OnClickListener {
    OnlinePosActivity activity;

    OnlinePosBackClickListener(OnlinePosActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
