package com.talmetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Coupons of one status (VALID, USED, EXPIRED), each in the row layout of its status; only valid ones open. */
public class CouponListAdapter extends SimpleAdapter {
    private final String status;

    public CouponListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to, String status) {
        super(context, data, resource, from, to);
        this.status = status;
    }

    @Override
    public boolean isEnabled(int position) {
        return "VALID".equals(status);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setAlpha("VALID".equals(status) ? 1f : 0.6f);
        return row;
    }
}
