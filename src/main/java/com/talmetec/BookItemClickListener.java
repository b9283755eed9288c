/*
 * Opens a tapped issue. It records the title and caches the item under that title. It then shows
 * the contents when the issue's folder exists on the device, or runs the download listener
 * otherwise.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.data.BookItem;

/** An issue tapped: opened when it is on the device, else its download offered. */
final class BookItemClickListener implements AdapterView.OnItemClickListener {
    private final CheersActivity activity;

    BookItemClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookItem book = (BookItem) parent.getItemAtPosition(position);
        activity.contentsName = book.getTitle();
        // The item is cached before either path, under the same title that contentsName now holds.
        CheersActivity.cache.put(book.getTitle(), book);
        if (ContentPageReader.issueDir(activity, book.getTitle()).exists()) {
            activity.showContents();
        } else {
            activity.downloadClickListener.onClick(view);
        }
    }
}
