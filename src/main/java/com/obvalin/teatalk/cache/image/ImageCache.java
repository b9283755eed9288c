package com.obvalin.teatalk.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.android.api.utils.FinLog;
import com.android.api.utils.SDKVersionUtil;

import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-level bitmap cache: an LRU in memory sized in bytes, and PNG files under the configured root
 * on external storage.
 */
public class ImageCache {
    /**
     * Default disk cache size in bytes
     */
    private static final int DEFAULT_DISK_CACHE_SIZE = 1000 * 1024 * 1024;

    /**
     * Compression settings when writing images to disk cache
     */
    private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG ;
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value.
     */
    private static final int DEFAULT_COMPRESS_QUALITY = 75;

    /**
     * Constants to easily toggle various caches
     */
    private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    private static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
    private static final boolean DEFAULT_CLEAR_DISK_CACHE_ON_START = false;

    private ImageCacheParams cacheParams;
    private LruCache<String, Bitmap> memoryCache;
    private ICSDiskLruCache diskCache;
    private Context mContext;
    public String mDirName = null;
    private static final String TAG = "ImageCache";

    private ConcurrentHashMap<String, ArrayList<ImageCacheProperty>> pendingProperties;

    private AbsImageParamsConfig imageParamsConfig;
    
	public static class ImageCacheParams {
		public ImageCacheParams(Context context) {
			this.memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
			// Integer division comes first: a memory class of 64 gives 8 MB, and 20 gives 2 MB
			// rather than 2.5.
			this.memCacheSize = memoryClass / 8 * 1024 * 1024;
		}
		
		
		public ImageCacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}

		public int memCacheSize = 1024 * 1024 * 5;
		/**
		 * 1000 * 1024 * 1024 = 1,048,576,000 bytes, within int range.
		 */
		public long diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
		public Bitmap.CompressFormat compressFormat = ImageCache.DEFAULT_COMPRESS_FORMAT;
		public int compressQuality = ImageCache.DEFAULT_COMPRESS_QUALITY;
		public boolean memoryCacheEnabled = ImageCache.DEFAULT_MEM_CACHE_ENABLED;
		public boolean diskCacheEnabled = ImageCache.DEFAULT_DISK_CACHE_ENABLED;
		
		public boolean clearDiskCacheOnStart = ImageCache.DEFAULT_CLEAR_DISK_CACHE_ON_START;
		public String uniqueName;
		public String cacheFilenamePrefix = "cache_";
		
		public int memoryClass = 0;
	}

    /**
     * Creating a new ImageCache object using the specified parameters.
     * 
     * @param context
     *            The context to use
     */
    public ImageCache(Context context, AbsImageParamsConfig imageParamsConfig) {
        init(context, new ImageCacheParams(context), imageParamsConfig);
    }

    private void init(Context context, ImageCacheParams cacheParams, AbsImageParamsConfig imageParamsConfig) {
        mContext = context;
        this.cacheParams = cacheParams;
        this.imageParamsConfig = imageParamsConfig;
        this.mDirName = cacheParams.uniqueName;
        File sdcardDir = getInnerDiskCacheDir(context, cacheParams.uniqueName);
        File outDir = getExternalDiskCacheDir(this.imageParamsConfig.getCacheRootPath());
        if (cacheParams.diskCacheEnabled) {
			if (!outDir.exists()) {
				outDir.mkdir();
			}
			try {
				// If opening fails, diskCache stays null and every disk operation below is
				// skipped.
				this.diskCache = ICSDiskLruCache.open(outDir, sdcardDir);
			} catch (IOException e) {
				FinLog.e(TAG, "init - " + e);
			}
		}
        
        if (cacheParams.memoryCacheEnabled) {
			// Set up cache size to use in memory
			memoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
				@Override
				protected void entryRemoved(boolean evicted, String key,
						Bitmap oldValue, Bitmap newValue) {
					recycleIfReplaced(evicted, key, oldValue, newValue);
				}

				@Override
				protected int sizeOf(String key, Bitmap b) {
					return sizeOfBitmap(key, b);
				}

				protected int sizeOfBitmap(String key, Bitmap b) {
					return getBitmapSize(b);
				}

				protected void recycleIfReplaced(boolean evicted, String key,
						Bitmap oldValue, Bitmap newValue) {
					// Runs on eviction, removal and replacement. The old bitmap is recycled unless
					// the same object was put back, so callers must not draw a bitmap after it
					// leaves the cache.
					if (oldValue != newValue) {
						oldValue.recycle();
					}
				}
			};

			// Created only together with the memory cache, so the property overload needs that
			// cache enabled.
			pendingProperties = new ConcurrentHashMap<String, ArrayList<ImageCacheProperty>>();
		}
    }
    
	/**
	 * Returns how many puts have been made, not the current entry count or byte size.
	 */
	public int getLruCacheSize() {
		return memoryCache.putCount();
	}

	/**
	 * Add a bitmap to both memory and disk cache.
	 * 
	 * @param key
	 *            Unique identifier for the bitmap to store
	 * @param data
	 *            The bitmap drawable to store
	 */
	public void addBitmapToCache(String key, String diskKey, int cacheType,
			Bitmap data) {
		if (key == null || data == null) {
			return;
		}

		// Add to memory cache
		synchronized (memoryCache) {
			// An existing entry under the key is kept; the new bitmap is not swapped in.
			if (memoryCache != null && memoryCache.get(key) == null) {
				memoryCache.put(key, data);
			}
		}

		// Add to disk cache
		if (diskCache != null) {
			try {
				// An empty diskKey stores the bitmap in memory only.
				if (!TextUtils.isEmpty(diskKey)) {
					ICSDiskLruCache.Editor out = null;
					out = diskCache.edit(diskKey, cacheType);
					File diskCacheFile = out.getFile();
					if (diskCacheFile == null) {
						return;
					}
					// An existing file is never overwritten, so a changed image under the same key
					// keeps its old disk copy.
					if (!diskCacheFile.exists()) {
						OutputStream os = out.newOutputStream();
						try {
							data.compress(cacheParams.compressFormat, cacheParams.compressQuality, os);
						} finally {
							os.close();
						}
					}
				}
			} catch (final IOException e) {
				FinLog.e(TAG, "addBitmapToCache - " + e);
			}
		}
    }

    /**
     * Records prop under targetKey; the bitmap itself is not cached here and only gates the call.
     * Props with an empty version are ignored.
     */
    public synchronized void addBitmapToCache(String targetKey, ImageCacheProperty prop, Bitmap bitmap) {
        if(bitmap == null) return;
        if(TextUtils.isEmpty(targetKey)) return;

        if(prop != null && !TextUtils.isEmpty(prop.getTargetVersion())) {
            ArrayList<ImageCacheProperty> props = null;
            if(!pendingProperties.containsKey(targetKey)) {
                props = new ArrayList<ImageCacheProperty>();
                pendingProperties.put(targetKey, props);
            }
            else {
                props = pendingProperties.get(targetKey);
            }
            props.add(prop);
        }
    }

    public synchronized void addBitmapToMemCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
			return;
		}

        // Add to memory cache
    	if (memoryCache != null && memoryCache.get(key) == null) {
			memoryCache.put(key, bitmap);
		}
    }

    public synchronized void removeBitmapFromMemCache(String key) {
        if (key == null) return;

        // remove() triggers entryRemoved, which recycles the bitmap.
        if(memoryCache != null && memoryCache.get(key) != null) {
            memoryCache.remove(key);
        }
    }

    public boolean isExist(String key) {
		// get() counts as a use and moves the entry to the most-recently-used end.
		if (memoryCache != null && memoryCache.get(key) != null) {
			return true;
		}
		return false;
    }

    /**
     * Get from memory cache.
     * 
     * @param key
     *            Unique identifier for which item to get
     * @return The bitmap drawable if found in cache, null otherwise
     */
    public Bitmap getBitmapFromMemCache(String key) {
        if (memoryCache != null) {
            final Bitmap memBitmap = memoryCache.get(key);
            // The eviction hook can recycle entries, so recycled ones are reported as misses.
            if (memBitmap != null && !memBitmap.isRecycled()) {
                return memBitmap;
            }
        }
        return null;
    }

	public ICSDiskLruCache getICSDiskCache() {
		return diskCache;
	}

	public Bitmap getBitmapFromDiskCache(String key, int cacheType) {
		if (diskCache != null) {
			ICSDiskLruCache.Editor bitmap = diskCache.edit(key, cacheType);
			if (bitmap != null) {
				File diskCacheFile = bitmap.getFile();
				if (diskCacheFile != null && diskCacheFile.exists()) {
					// Decoded down toward the configured width and height. The result is not added
					// to the memory cache.
					return ImageFetcher.decodeSampledBitmapFromFile(
							diskCacheFile.toString(),
							imageParamsConfig.getImageWidth(),
							imageParamsConfig.getImageHeight());
				}
			}
		}
		return null;
	}

	/**
	 * Read a file into memory, stopping before the total would exceed maxSize.
	 * 
	 * @param file
	 *            The file to read
	 * @return the bytes read, or null on a read error
	 */
	public static byte[] downloadBitmapToMemory(Context context, File file, int maxSize)
	{
		byte[] data = null;
		BufferedInputStream in = null;
		ByteArrayOutputStream out = null;
		try
		{

			in = new BufferedInputStream(new FileInputStream(file),
					IO_BUFFER_SIZE_BYTES);
			out = new ByteArrayOutputStream(IO_BUFFER_SIZE_BYTES);

			byte[] reads = new byte[128];
			int len;
			int size = 0;
			// Reads 128-byte chunks and stops at the first chunk that would pass maxSize, dropping
			// that chunk. Example: maxSize 300 keeps 128 + 128 = 256 bytes.
			while (((len = in.read(reads)) != -1) && ((size += len) <= maxSize))
			{
				out.write(reads, 0, len);
			}

			// Skipped on an IOException, in which case null is returned.
			data = out.toByteArray();

		} catch (final IOException e)
		{
			FinLog.e(TAG, "Error in downloadBitmapToMemory - " + e);
		} finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				} catch (final IOException e)
				{
					e.printStackTrace();
				}
			}
			try
			{
				if (out != null)
				{
					out.close();
				}
				if (in != null)
				{
					in.close();
				}
			} catch (final IOException e)
			{
				FinLog.e(TAG, "Error in downloadBitmapToMemory - " + e);
			}
		}

		return data;
	}

    /**
     * Clears the image cache used for internal and disk cache.
     */
    public void clearCaches() {
        // Clear the memory cache
        memoryCache.evictAll();
    }

    /**
     * Returns the size of the bitmap in bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (SDKVersionUtil.hasHoneycombMR1()) {
            // Example: 480 x 800 in ARGB_8888 is 480 * 4 * 800 = 1,536,000 bytes.
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

	/**
	 * Get the internal cache directory for the given name.
	 * 
	 * @param context
	 *            The context to use
	 * @param uniqueName
	 *            A unique innerDirectory name to append to the cache innerDirectory
	 * @return The cache innerDirectory
	 */
	public static File getInnerDiskCacheDir(Context context, String uniqueName) {
		final String cachePath = context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}

	public static File getExternalDiskCacheDir(String rootpath) {
		return new File(rootpath);
	}

	/**
	 * Check if external storage is built-in or removable.
	 * 
	 * @return True if external storage is removable (like an SD card), false
	 *         otherwise.
	 */
	public static boolean isExternalStorageRemovable() {
		if (SDKVersionUtil.hasGingerbread()) {
			return Environment.isExternalStorageRemovable();
		}
		// Before Gingerbread removability cannot be queried, so storage is assumed removable.
		return true;
	}

	/**
	 * Get the external app cache directory.
	 * 
	 * @param context
	 *            The context to use
	 * @return The external cache dir
	 */
	public static File getExternalCacheDir(Context context) {
		if (hasExternalCacheDir()) {
			File cache = context.getExternalCacheDir();
			// Falls back to the built path when the API is missing or the call returns null.
			if (cache != null)
				return cache;
		}

		// Before Froyo we need to construct the external cache dir ourselves
		final String cacheDir = "/Android/data/" + context.getPackageName()
				+ "/cache/";
		return new File(Environment.getExternalStorageDirectory().getPath()
				+ cacheDir);
	}

	/**
	 * Check how much usable space is available at a given path.
	 * 
	 * @param path
	 *            The path to check
	 * @return The space available in bytes
	 */
	public static long getUsableSpace(File path) {
		if (SDKVersionUtil.hasGingerbread()) {
			return path.getUsableSpace();
		}
		final StatFs stats = new StatFs(path.getPath());
		// Both factors are widened to long first: 4096-byte blocks times 1,000,000 blocks is
		// 4,096,000,000, past the int maximum.
		return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
	}

	/**
	 * Check if OS version has built-in external cache dir method.
	 */
	public static boolean hasExternalCacheDir() {
		return SDKVersionUtil.hasFroyo();
	}

	/**
	 * A hashing method that changes a string (like a URL) into a hash suitable
	 * for using as a disk filename.
	 * 
	 * @param key
	 *            The key used to store the file
	 * @return A unique innerDirectory name based on the supplied key
	 */
	public synchronized static String hashKeyForDisk(String key) {
		String cacheKey;
		try {
			// SHA-1 gives 20 bytes, i.e. a 40-character hex name. getBytes() uses the platform
			// default charset.
			final MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(key.getBytes());
			cacheKey = bytesToHexString(digest.digest());
		} catch (final NoSuchAlgorithmException e) {
			// The fallback is the decimal hashCode, which may carry a leading minus sign.
			cacheKey = String.valueOf(key.hashCode());
		}
		return cacheKey;
	}

    private synchronized static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a negative byte into 0-255: byte -1 becomes "ff", and 10 becomes "a",
            // padded to "0a" below.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

	public static final int IO_BUFFER_SIZE_BYTES = 1024;
}
