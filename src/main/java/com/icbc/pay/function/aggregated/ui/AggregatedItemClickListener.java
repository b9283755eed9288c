/*
 * Handles a tap on a payment row by marking only that payment as selected and copying its method
 * code and URL into the activity's fields, which the pay button handler reads later. It then
 * redraws the list and reveals the pay button and the ll_ipv6 row.
 */
package com.icbc.pay.function.aggregated.ui;

import android.view.View;
import android.widget.AdapterView;

import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import java.util.ArrayList;

class AggregatedItemClickListener implements AdapterView.OnItemClickListener {
    AggregatedPayActivity activity;

    AggregatedItemClickListener(AggregatedPayActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<AggregatedInfo.Payment> payments = activity.aggregatedInfo.getPayments();
        // Clearing every flag first leaves at most one payment selected after the tap.
        for (int i = 0; i < payments.size(); i++){
            payments.get(i).setSeleted(false);
        }
        activity.payTypePosition = position;
        activity.payType = payments.get(position).getPayMethod();
        activity.url = payments.get(position).getUrl();
        payments.get(position).setSeleted(true);
        activity.paymentAdapter.notifyDataSetChanged();
        activity.goPay.setVisibility(View.VISIBLE);
        activity.ll_ipv6.setVisibility(View.VISIBLE);
    }
}
