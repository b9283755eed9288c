/*
 * Lists BookItems as rows of cover image, title and description in cheers_issue_item_layout. Rows
 * are inflated only when no recycled row is given.
 */
package com.talmetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmetec.R;
import com.talmetec.data.BookItem;

import java.util.List;

/** The magazine's issues: each its cover, title and description. */
public class IssueListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BookItem> books;

    public IssueListAdapter(Context context, List books) {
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
        // The position serves as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // All three views are set on every call, so a reused row keeps nothing from the issue it
        // showed before.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cheers_issue_item_layout, parent, false);
        BookItem book = books.get(position);
        ((ImageView) row.findViewById(R.id.ivCheersCover)).setImageDrawable(book.getDrawable());
        ((TextView) row.findViewById(R.id.tvCheersTitle)).setText(book.getTitle());
        ((TextView) row.findViewById(R.id.tvCheersDesc)).setText(book.getDescription());
        return row;
    }
}
