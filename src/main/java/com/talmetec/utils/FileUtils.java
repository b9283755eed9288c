/*
 * Returns a named subdirectory of the app's cache directory, creating it first if it is absent.
 */
package com.talmetec.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {
	private static final String CACHE = "cache";

	public static File getDir(Context context, String key) {
		String cacheDir = context.getCacheDir().getAbsolutePath();
		File file = new File(cacheDir + File.separator + key);
		if (!file.exists() && !file.isDirectory()) {
			// The result of mkdirs is ignored, and callers get the File either way.
			file.mkdirs();
		}
		return file;
	}

	public static File getCache(Context context) {
		return getDir(context, CACHE);
	}

}
