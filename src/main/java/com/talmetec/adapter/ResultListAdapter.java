package com.talmetec.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.talmetec.R;

import java.util.List;
import java.util.Map;

/** Directory search results: each row the entry's name, telephone number and address. */
public class ResultListAdapter extends SimpleAdapter {
    public ResultListAdapter(Context context, List<? extends Map<String, ?>> items) {
        super(context, items, R.layout.locenq_result_item,
                new String[] {"name", "telNo", "address"},
                new int[] {R.id.locenq_result_name, R.id.locenq_result_tel, R.id.locenq_result_address});
    }
}
