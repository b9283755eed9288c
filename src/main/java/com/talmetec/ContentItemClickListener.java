/*
 * Opens the chosen issue of the magazine bookshelf: its title becomes the activity's contentsName
 * and the contents view is shown.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.data.BookItem;

/** An issue on the bookshelf tapped: its pages. */
final class ContentItemClickListener implements AdapterView.OnItemClickListener {
    private final CheersActivity activity;

    ContentItemClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds BookItem objects. contentsName is the name
        // ContentPageReader finds the issue's page files by, so it is set before showContents is
        // called.
        activity.contentsName = ((BookItem) parent.getItemAtPosition(position)).getTitle();
        activity.showContents();
    }
}
