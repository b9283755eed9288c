/*
 * Binds gift maps to bonus_gift_item_layout rows and checks each row's "requiredPoints" against
 * the customer's points. It does this only when the points parse and the redeem flag is "0". In
 * that case a gift that needs more points is faded and cannot be selected; otherwise every row is
 * shown full and enabled.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.talmetec.R;

import java.util.List;
import java.util.Map;

/**
 * Gifts with the points each needs. When the customer's points are known and redeeming is
 * allowed (flag "0"), gifts needing more points than the customer has are shown faded.
 */
public class GiftListAdapter extends SimpleAdapter {
    /**
     * This holds -1 when the points text is not a number, and that value turns the checks off.
     */
    private final double points;
    private final boolean redeemable;

    public GiftListAdapter(Context context, List<? extends Map<String, ?>> data, String[] from, int[] to,
            String points, String redeemFlag) {
        super(context, data, R.layout.bonus_gift_item_layout, from, to);
        double value;
        try {
            value = Double.parseDouble(points);
        } catch (NumberFormatException e) {
            value = -1;
        }
        this.points = value;
        // For example, a points value of "abc" gives -1, so redeemable is false whatever the flag
        // is.
        this.redeemable = value >= 0 && "0".equals(redeemFlag);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // For example, with 300 points, a gift needing 500 is drawn at 0.5 alpha and one needing
        // 200 at full alpha. Every row is set, so a recycled row loses any fading it had before.
        row.setAlpha(redeemable && points < required(position) ? 0.5f : 1f);
        return row;
    }

    @Override
    public boolean isEnabled(int position) {
        // This matches getView, so a faded row is also one that cannot be tapped.
        return !redeemable || points >= required(position);
    }

    /**
     * A missing or non-numeric "requiredPoints" counts as 0, so such a gift is always enabled. A
     * missing key turns into the text "null" through String.valueOf, which then fails to parse.
     */
    private double required(int position) {
        try {
            return Double.parseDouble(String.valueOf(((Map) getItem(position)).get("requiredPoints")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
