/*
 * Feeds a list view one ImageView for each BookItem in the items list; getView builds or reuses
 * that view, and the adapter only reads the list.
 */
package com.talmetec.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talmetec.data.BookItem;

import java.util.List;

/** Offers shown as their pictures, one a row, the full width. */
public class BookItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list; every element must be a BookItem, or the cast in getView throws.
     */
    private final List items;

    public BookItemAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is an ImageView; anything else is replaced by a new
        // one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Lets the view resize to the picture's aspect ratio, so a full-width row gets a matching
        // height.
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(((BookItem) items.get(position)).getDrawable());
        image.setContentDescription(((BookItem) items.get(position)).getTitle());
        return image;
    }
}
