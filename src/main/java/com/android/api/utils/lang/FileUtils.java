/*
 * Reads and writes whole files as byte arrays and creates missing parent directories before each
 * write. Reads go through readAll, which buffers the whole stream in memory. It also has helpers
 * for size text, free file names and Uri-to-file lookup.
 */
package com.android.api.utils.lang;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void saveByteToSDCard(Context context, File file, byte[] data) throws IOException {
		writeBytes(file, data);
	}

	/**
	 * Writes the bitmap as JPEG (quality 100) to the path.
	 */
	public static void saveByteToData(Context context, Bitmap bitmap, String path) throws IOException {
		File file = new File(path);
		prepareParent(file);
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}

	public static void saveByteToFile(File file, byte[] data) {
		try {
			// Any IOException is printed and swallowed, so the caller cannot tell that a write
			// failed.
			writeBytes(file, data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void writeBytes(File file, byte[] data) throws IOException {
		prepareParent(file);
		OutputStream out = new FileOutputStream(file);
		try {
			// A null array still creates or truncates the file, leaving it empty.
			if (data != null) {
				out.write(data);
			}
		} finally {
			out.close();
		}
	}

	public static byte[] getBytes(String path) {
		try {
			// A missing or unreadable file throws FileNotFoundException, which is an IOException,
			// so the method returns null.
			return readAll(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] fileToByteArray(Context context, String path) {
		return getBytes(path);
	}

	public static void copyFile(String from, String to) {
		byte[] data = getBytes(from);
		// A missing source writes nothing; an empty source still creates an empty copy.
		if (data != null) {
			saveByteToFile(new File(to), data);
		}
	}

	/**
	 * "12 B", "3.4 KB", "5.6 MB" or "1.2 GB".
	 */
	public static String getFileSize(long size) {
		if (size < 1024) {
			return size + " B";
		}
		String[] units = { "KB", "MB", "GB" };
		double value = size;
		int unit = -1;
		// Divides by 1024 until the value is under 1024 or the unit is GB: 3500 gives 3.418,
		// printed as "3.4 KB". Anything past GB stays in GB, so 2^40 bytes is "1024.0 GB".
		do {
			value /= 1024;
			unit++;
		} while (value >= 1024 && unit < units.length - 1);
		return String.format(Locale.US, "%.1f %s", value, units[unit]);
	}

	/**
	 * The name itself when the directory has no such file, else the first free "name(n).ext".
	 */
	public static String getFileName(String dir, String fileName) {
		if (!new File(dir, fileName).exists()) {
			return fileName;
		}
		int dot = fileName.lastIndexOf('.');
		String base = dot < 0 ? fileName : fileName.substring(0, dot);
		String ext = dot < 0 ? "" : fileName.substring(dot);
		// Counts up from 1: if "a.txt" and "a(1).txt" exist, "a(2).txt" is returned.
		for (int n = 1;; n++) {
			String candidate = base + "(" + n + ")" + ext;
			if (!new File(dir, candidate).exists()) {
				return candidate;
			}
		}
	}

	/**
	 * A file: or content: Uri as a local file, or null.
	 */
	public static File contentUriToFile(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
			return new File(uri.getPath());
		}
		// Asks the provider for its DATA column; a null cursor, an empty result or a null path
		// gives null.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				return new File(cursor.getString(0));
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	private static void prepareParent(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// If the directories cannot be made, the FileOutputStream that follows fails with
			// FileNotFoundException.
			parent.mkdirs();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closes the stream even when a read fails, so callers hand it over open.
			in.close();
		}
	}
}
