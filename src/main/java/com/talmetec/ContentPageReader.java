package com.talmetec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The page files of the issue the screen opens (contentsName), in the order of their names. */
final class ContentPageReader {
    private final CheersActivity activity;

    ContentPageReader(CheersActivity activity) {
        this.activity = activity;
    }

    /** The path of each page file; empty when the issue is not on the device. */
    ArrayList getPages() {
        ArrayList pages = new ArrayList();
        File[] files = issueDir(activity, activity.contentsName).listFiles();
        if (files == null) {
            return pages;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                pages.add(file.getAbsolutePath());
            }
        }
        return pages;
    }

    /** Where an issue's pages are kept. */
    static File issueDir(CheersActivity activity, String name) {
        return new File(activity.getFilesDir().getAbsolutePath() + CheersActivity.cheersDir, name);
    }
}
