/*
 * A SimpleAdapter whose rows alternate between two background colours by position. The caller
 * passes the row layout.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows of queue tickets or queue states, alternately shaded. */
public class TicketAdapter extends SimpleAdapter {
    public TicketAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Even positions (0, 2, …) are white and odd ones are light grey. The colour is set on
        // every call, so recycled rows take the colour of their new position.
        row.setBackgroundColor(position % 2 == 0 ? 0xFFFFFFFF : 0xFFF2F2F2);
        return row;
    }
}
