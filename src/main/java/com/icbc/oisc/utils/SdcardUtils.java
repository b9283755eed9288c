package com.icbc.oisc.utils;

import android.os.Environment;

import java.io.File;

/**
 * Base directories of the message centre's files, each ending with a file separator: the app's
 * own directory on external storage (its sandbox, no permission needed), and the storage root.
 */
public class SdcardUtils {

    public static String getSandBoxPathWithFileSeparators() {
        File dir = ContextHelper.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = ContextHelper.getContext().getFilesDir();
        }
        return dir.getPath() + File.separator;
    }

    public static String getSDCardPathWithFileSeparators() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }
}
