/*
 * Lists Merchant objects as rows of name and distance in no1club_nearby_item_layout, reusing
 * recycled rows. The list is untyped, so every element must be a Merchant.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.model.Merchant;

import java.util.List;

/** Merchants near the customer: each its name and distance. */
public class NearbyMerchantAdapter extends BaseAdapter {
    private final Context context;
    private final List merchants;

    public NearbyMerchantAdapter(Context context, List merchants) {
        this.context = context;
        this.merchants = merchants;
    }

    public int getCount() {
        return merchants.size();
    }

    public Object getItem(int position) {
        return merchants.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are overwritten below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.no1club_nearby_item_layout, parent, false);
        // An element that is not a Merchant throws ClassCastException here.
        Merchant merchant = (Merchant) merchants.get(position);
        ((TextView) row.findViewById(R.id.tv_nearby_merchant_name)).setText(merchant.getName());
        ((TextView) row.findViewById(R.id.tv_nearby_merchant_distance)).setText(merchant.getDistance());
        return row;
    }
}
