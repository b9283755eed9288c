/*
 * Binds maps to rows of no1club_appointment_item_layout. Each key in from fills the view whose id
 * sits at the same index in to.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talmetec.R;

import java.util.List;
import java.util.Map;

/** A member's appointments: each its shop and date. */
public class AppointmentListAdapter extends SimpleAdapter {
    public AppointmentListAdapter(Context context, List<? extends Map<String, ?>> data, String[] from, int[] to) {
        super(context, data, R.layout.no1club_appointment_item_layout, from, to);
    }
}
