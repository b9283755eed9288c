/*
 * Maps cache keys to PNG files on external storage. open returns one shared instance, and edit
 * wraps a key and cache type in an Editor. The Editor builds the file path from the root
 * directory, the subdirectory that ImageFetcher.fetcherParams maps to the type, and the key. No
 * entries or sizes are tracked here; files exist only as ImageCache writes them.
 */
package com.obvalin.teatalk.cache.image;

import android.os.Environment;

import com.android.api.utils.FinLog;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

public final class ICSDiskLruCache implements Closeable
{
	private final File directory;
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private final File innerDirectory;

	/**
	 * Set by the first open call with non-null directories and returned by every call after that.
	 */
	private static ICSDiskLruCache instance;

	/**
	 * Closes 'closeable', ignoring any checked exceptions. Does nothing if
	 * 'closeable' is null.
	 */
	public static void closeQuietly(Closeable closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			} catch (RuntimeException rethrown)
			{
				throw rethrown;
			} catch (Exception ignored)
			{
			}
		}
	}

	/**
	 * Recursively delete everything in {@code dir}.
	 */
	public static void deleteContents(File dir) throws IOException
	{
		File[] files = dir.listFiles();
		if (files == null)
		{
			throw new IllegalArgumentException("not a directory: " + dir);
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				deleteContents(file);
			}
			if (!file.delete())
			{
				throw new IOException("failed to delete file: " + file);
			}
		}
	}

	/**
	 * Reads bytes up to a newline, taking each byte as one char, and drops one trailing carriage
	 * return, so "ab\r\n" gives "ab". Throws EOFException if the stream ends before a newline,
	 * even after some bytes were read.
	 */
	public static String readAsciiLine(InputStream in) throws IOException
	{
		StringBuilder result = new StringBuilder(80);
		while (true)
		{
			int c = in.read();
			if (c == -1)
			{
				throw new EOFException();
			} else if (c == '\n')
			{
				break;
			}

			result.append((char) c);
		}
		int length = result.length();
		if (length > 0 && result.charAt(length - 1) == '\r')
		{
			result.setLength(length - 1);
		}
		return result.toString();
	}

	private ICSDiskLruCache(File directory, File innerDirectory)
	{
		this.directory = directory;
		this.innerDirectory = innerDirectory;
	}

	/**
	 * Returns the shared cache, creating {@code directory} if it does not
	 * exist and the cache on the first call.
	 * 
	 * @param directory
	 *            a writable location for the cache.
	 * @param innerDirectory
	 *            a innerDirectory in cache
	 */
	public static ICSDiskLruCache open(File directory, File innerDirectory) throws IOException
	{
		// The root is created before the singleton check, so every call makes its directory even
		// though only the first call's directories are kept.
		if (!directory.exists() || !directory.isDirectory())
		{
			directory.mkdirs();
		}

		// Later calls return the existing instance and ignore their arguments.
		if (instance == null)
		{
			if (directory != null && innerDirectory != null)
			{
				instance = new ICSDiskLruCache(directory, innerDirectory);
			}
		}

		return instance;
	}

	public File getDirectory()
	{
		return directory;
	}

	/**
	 * Returns an editor for the entry named {@code key}.
	 */
	public Editor edit(String key, int dirType)
	{
		return new Editor(key, dirType);
	}

	public final class Editor
	{
		private final String key;
		private final int dirType;

		private Editor(String key, int dirType)
		{
			this.key = key;
			this.dirType = dirType;
		}

		public InputStream newInputStream() throws IOException
		{
			return new FileInputStream(getFile());
		}

		public OutputStream newOutputStream() throws IOException
		{
			if(getFile() != null) {
				return new FileOutputStream(getFile());
			}
			return null;
		}

		public File getFile()
		{
			File file = null;
			// Returns null when external storage is not mounted; ImageCache checks for null before
			// writing or reading.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				Map<Integer, String> map = ImageFetcher.fetcherParams.getDirMap();
				String dirName = map.get(dirType);
				// Example: root /r, a type mapped to /avatar/ and key k give /r/avatar/k.png.
				file = new File(String.valueOf(directory) + dirName, key + ".png");
				FinLog.d("ICSDiskLruCache", "get image from disk : fullname = " + file.getAbsolutePath());
			}

			return file;
		}
	}

	@Override
	public void close() throws IOException
	{
	}
}
