package com.brimevio.main.hyperlandmark;

import android.content.Context;
import android.content.res.AssetManager;

import com.talmetec.common.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the face tracker's model folder out of the APK assets, because the tracker reads its
 * models from a file path.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * Copies assets/src (a file or a folder, recursively) to dst. Files already at dst are
     * overwritten; a missing asset copies nothing.
     */
    public static void copyFilesFromAssets(Context context, String src, String dst) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(src);
            if (names != null && names.length > 0) {
                File dir = new File(dst);
                if (!dir.exists() && !dir.mkdirs()) {
                    LogUtil.e("cannot create " + dst);
                    return;
                }
                for (String name : names) {
                    copyFilesFromAssets(context, src + "/" + name, dst + File.separator + name);
                }
            } else {
                try (InputStream in = assets.open(src); OutputStream out = new FileOutputStream(dst)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e(e);
        }
    }
}
