/*
 * Binds maps to menu_list_item rows with SimpleAdapter. It changes three things: each text value
 * is rendered as HTML, an image value that is a number is used as a drawable resource id, and each
 * row gets the background passed in.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talmetec.R;

import java.util.List;
import java.util.Map;

/**
 * A menu list: each row is menu_list_item with an icon, a description (HTML) and an indicator,
 * on a row background of the given drawable.
 */
public class ItemAdapter extends SimpleAdapter {
    private final int background;

    public ItemAdapter(Context context, List<? extends Map<String, ?>> data, String[] from, int[] to, int background) {
        super(context, data, R.layout.menu_list_item, from, to);
        this.background = background;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // A background of 0 keeps the layout's own background.
        if (background != 0) {
            row.setBackgroundResource(background);
        }
        return row;
    }

    @Override
    public void setViewText(TextView v, String text) {
        // Markup in a value is rendered, so "<b>Bills</b>" shows as bold Bills.
        v.setText(Html.fromHtml(text));
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        try {
            // A numeric value such as a resource id stored as text is loaded as a drawable. Any
            // other value goes to SimpleAdapter's own handling.
            v.setImageResource(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            super.setViewImage(v, value);
        }
    }
}
