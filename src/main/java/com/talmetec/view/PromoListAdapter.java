/*
 * Fills the platform's one-line list row, a TextView, with a PromoItem's title and puts its image
 * on the row's left, reusing recycled rows through ArrayAdapter.
 */
package com.talmetec.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talmetec.data.PromoItem;

import java.util.List;

/** Promotion entries as rows: the picture beside the title. */
public class PromoListAdapter extends ArrayAdapter<PromoItem> {
    public PromoListAdapter(Context context, List<PromoItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        PromoItem item = getItem(position);
        row.setText(item.getTitle());
        if (item.getImage() != null) {
            // A compound drawable is drawn only once its bounds are set; here they are its
            // intrinsic size, so a 48x48 image gets 0, 0, 48, 48.
            item.getImage().setBounds(0, 0, item.getImage().getIntrinsicWidth(), item.getImage().getIntrinsicHeight());
        }
        // A null image clears any picture a recycled row still shows.
        row.setCompoundDrawables(item.getImage(), null, null, null);
        return row;
    }
}
