/*
 * Shows an aggregated order's payments in a list view, one padded TextView row per payment. A row
 * whose isSeleted flag is true gets the selected icon at its right end.
 */
package com.icbc.pay.function.aggregated.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import java.util.ArrayList;

/**
 * The payment methods of an aggregated order, one row each: its title, with the selected mark on
 * the chosen one.
 */
public class PaymentAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AggregatedInfo.Payment> payments;

    public PaymentAdapter(Context context, ArrayList<AggregatedInfo.Payment> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView. Padding, text and icon are all set
        // again below, so nothing from its earlier payment remains.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AggregatedInfo.Payment payment = payments.get(position);
        // 12 dp in pixels, for example 24 px at density 2.0; the cast drops any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(payment.getTitle());
        // Passing 0 clears the right-hand icon, which a recycled row needs when its new payment is
        // not selected.
        row.setCompoundDrawablesWithIntrinsicBounds(0, 0, payment.isSeleted() ? R.mipmap.selected_icon : 0, 0);
        return row;
    }
}
