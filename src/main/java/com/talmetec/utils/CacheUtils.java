package com.talmetec.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes downloaded documents (bills as PDF) into the app's cache folder.
 */
public class CacheUtils {

    /**
     * Writes the bytes to the file named pathName in the cache folder, replacing an earlier one,
     * and returns it; null when the write fails.
     */
    public static File getFile(Context context, byte[] bytes, String pathName) {
        File file = new File(context.getCacheDir(), pathName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
