/*
 * Finishes the given AggregatedPayActivity whenever the back view this listener is attached to is
 * clicked.
 */
package com.icbc.pay.function.aggregated.ui;

import android.view.View;

class AggregatedBackClickListener implements View.OnClickListener {
    AggregatedPayActivity activity;

    AggregatedBackClickListener(AggregatedPayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
