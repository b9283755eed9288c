/*
 * Lists the issue folders stored under the app's files directory as bookshelf items and builds a
 * shelf view from them. The shelf is shown as the "Bookshelf" page, which is added the first time
 * and only has its content replaced after that.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.data.BookItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The bookshelf tab: the issues on the device, newest name first. */
final class BookshelfClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    BookshelfClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // listFiles returns null when the folder is missing or cannot be read, and the null check
        // below turns that into an empty shelf.
        File[] dirs = new File(activity.getFilesDir().getAbsolutePath() + CheersActivity.cheersDir).listFiles();
        ArrayList<BookItem> books = new ArrayList<BookItem>();
        if (dirs != null) {
            // Paths are sorted in reverse natural order, character by character, so "b" comes
            // before "a" and "9" comes before "10".
            Arrays.sort(dirs, Collections.reverseOrder());
            for (File dir : dirs) {
                // Plain files in the folder are skipped; only directories become issues.
                if (dir.isDirectory()) {
                    Map record = new HashMap();
                    record.put("title", dir.getName());
                    books.add(BookItem.fromMap(record));
                }
            }
        }
        View shelf = activity.createBookshelfView(books.toArray(new BookItem[0]));
        // The page is added once and its handle kept. Later taps only swap its content, so
        // repeated taps do not add a second Bookshelf page.
        if (activity.bookshelfView == null) {
            activity.bookshelfView = activity.layout.flipper.addPage(shelf, "Bookshelf");
        } else {
            activity.bookshelfView.setContent(shelf);
        }
        activity.bookshelfView.setTitle(activity.getResources().getString(R.string.cheers_bookshelf_title));
        activity.bookshelfView.setIcon(R.drawable.user_guide);
        CheersActivity.bookshelfShown = true;
        activity.layout.flipper.showPage("Bookshelf");
    }
}
