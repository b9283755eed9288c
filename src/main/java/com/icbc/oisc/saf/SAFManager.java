package com.icbc.oisc.saf;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;

/**
 * Storage access of picked images: from Android Q on, images come as content uris whose name and
 * size are read through the content resolver rather than from a file path.
 */
public class SAFManager {

    private static final SAFManager INSTANCE = new SAFManager();

    public static SAFManager getInstance() {
        return INSTANCE;
    }

    public static boolean isQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public boolean isContentScheme(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return ContentResolver.SCHEME_CONTENT.equals(Uri.parse(path).getScheme());
    }

    /**
     * The display name of the image behind uri, "" when the provider does not give one.
     */
    public String getBitmapDisplayName(Context context, Uri uri) {
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        return name == null ? "" : name;
    }

    /**
     * The size in bytes of the image behind uri, as a decimal string; "0" when unknown.
     */
    public String getBitmapSize(Context context, Uri uri) {
        String size = query(context, uri, OpenableColumns.SIZE);
        return TextUtils.isEmpty(size) ? "0" : size;
    }

    private String query(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
