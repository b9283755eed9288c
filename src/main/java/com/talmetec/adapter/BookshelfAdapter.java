/*
 * Lists BookItem titles in cheers_bookshelf_item_layout rows, reusing recycled rows. Each
 * underscore in a title is shown as a spaced slash.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.data.BookItem;

import java.util.List;

/** The issues downloaded to the device: each by its name ("_" shown as " / "). */
public class BookshelfAdapter extends BaseAdapter {
    private final Context context;
    private final List<BookItem> books;

    public BookshelfAdapter(Context context, List books) {
        this.context = context;
        this.books = books;
    }

    public int getCount() {
        return books.size();
    }

    public Object getItem(int position) {
        return books.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced. The title A_B, for example,
        // appears as A / B.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cheers_bookshelf_item_layout, parent, false);
        ((TextView) row.findViewById(R.id.tvCheersBookName)).setText(books.get(position).getTitle().replaceAll("_", " / "));
        return row;
    }
}
