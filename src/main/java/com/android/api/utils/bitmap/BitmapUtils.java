/*
 * Decodes pictures from paths or Uris in RGB_565, shrinks them, optionally crops or rotates them,
 * and compresses the result to JPEG bytes. Shrinking is done either by power-of-two sampling at
 * decode time or by scaling a full decode. The path variants read only the bounds first to pick a
 * sample size, while content Uris are opened through the content resolver at full size. The
 * getCompressedImage variants recycle the bitmaps they decode once the bytes are written.
 */
package com.android.api.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Decoding, scaling, rotating and JPEG-compressing pictures for messages and avatars.
 */
public class BitmapUtils {

	public static BitmapFactory.Options getBitmapOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
		// ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return options;
	}

	public static Bitmap loadBitmap(byte[] data) {
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length, getBitmapOptions());
	}

	public static byte[] bitmap2byteArray(Bitmap bitmap, int quality) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
		// A multiple of 360, including 0 and -360, returns the same bitmap object, which callers
		// check before recycling.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The picture at path as JPEG, scaled down until it has at most maxPixels pixels (0: as it is).
	 */
	public static byte[] getCompressedImage(Context context, String path, int maxPixels) {
		return getCompressedImage(context, path, maxPixels, 0);
	}

	public static byte[] getCompressedImage(Context context, Uri uri, int maxPixels) {
		// A Uri with no scheme or with file: is treated as a plain path and sampled at decode time
		// instead.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return getCompressedImage(context, uri.getPath(), maxPixels, 0);
		}
		Bitmap bitmap = getImageDataByUri(context, uri);
		if (bitmap == null) {
			return null;
		}
		long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
		if (maxPixels > 0 && pixels > maxPixels) {
			// The square root spreads the pixel ratio over both sides: 4000 x 3000 with maxPixels
			// 1,000,000 gives a scale of 0.2887, so 1154 x 866.
			double scale = Math.sqrt((double) maxPixels / pixels);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
					Math.max(1, (int) (bitmap.getHeight() * scale)), true);
			// createScaledBitmap can return the source itself, so the original is recycled only
			// when a new bitmap was made.
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		byte[] data = bitmap2byteArray(bitmap, 75);
		bitmap.recycle();
		return data;
	}

	public static byte[] getCompressedImage(Context context, String path, int maxPixels, int degree) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Reads only the width and height; a missing or undecodable file leaves them non-positive,
		// and the method returns null.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		BitmapFactory.Options options = getBitmapOptions();
		options.inSampleSize = 1;
		if (maxPixels > 0) {
			// Doubles the sample until the sampled size fits: 4000 x 3000 with maxPixels 1,000,000
			// tries 2 (3,000,000 pixels) and stops at 4 (750,000 pixels).
			while ((long) (bounds.outWidth / options.inSampleSize) * (bounds.outHeight / options.inSampleSize) > maxPixels) {
				options.inSampleSize *= 2;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		Bitmap rotated = rotaingImageView(degree, bitmap);
		byte[] data = bitmap2byteArray(rotated, 75);
		// Recycles the rotated copy only when rotation made one, then recycles the decoded bitmap.
		if (rotated != bitmap) {
			rotated.recycle();
		}
		bitmap.recycle();
		return data;
	}

	/**
	 * A thumbnail of the picture at path, at most width x height, as JPEG of the given quality.
	 */
	public static byte[] getResizedImageData(Context context, String path, int quality, int width, int height) {
		Bitmap bitmap = decodeScaled(path, width, height);
		// extractThumbnail scales and center-crops the picture to exactly width x height.
		return bitmap == null ? null : bitmap2byteArray(ThumbnailUtils.extractThumbnail(bitmap, width, height), quality);
	}

	public static byte[] getResizedImageData(Context context, Uri uri, int quality, int width, int height) {
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return getResizedImageData(context, uri.getPath(), quality, width, height);
		}
		Bitmap bitmap = getImageDataByUri(context, uri);
		return bitmap == null ? null : bitmap2byteArray(ThumbnailUtils.extractThumbnail(bitmap, width, height), quality);
	}

	public static byte[] getOrientationImage(Context context, String path, int width, int height, boolean crop, int quality, int degree) {
		Bitmap bitmap = decodeScaled(path, width, height);
		if (bitmap == null) {
			return null;
		}
		// Without crop, the decoded bitmap keeps its sampled size, which can be larger than width
		// x height.
		Bitmap sized = crop ? ThumbnailUtils.extractThumbnail(bitmap, width, height) : bitmap;
		return bitmap2byteArray(rotaingImageView(degree, sized), quality);
	}

	public static Bitmap getImageDataByUri(Context context, Uri uri) {
		return uri == null ? null : getImageDataByUri(context, uri.toString());
	}

	public static Bitmap getImageDataByUri(Context context, String path) {
		if (path == null) {
			return null;
		}
		Uri uri = Uri.parse(path);
		// Plain paths and file: Uris are decoded directly. Other schemes open a stream through the
		// content resolver, and any exception there yields null.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return BitmapFactory.decodeFile(uri.getPath(), getBitmapOptions());
		}
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in, null, getBitmapOptions());
			} finally {
				if (in != null) in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap extractMiniThumb(Bitmap source, int width, int height, boolean recycle) {
		if (source == null) {
			return null;
		}
		// With recycle set, ThumbnailUtils may recycle source, so callers must not use it
		// afterwards.
		return ThumbnailUtils.extractThumbnail(source, width, height,
				recycle ? ThumbnailUtils.OPTIONS_RECYCLE_INPUT : 0);
	}

	public static Bitmap createSocialCoverBitmapByPath(Context context, String path, int width, int height) {
		return decodeScaled(path, width, height);
	}

	/**
	 * The name of the first file in dir whose name ends with suffix, or null.
	 */
	public static String isHasEndFormatFile(String dir, String suffix) {
		// File.list returns null for a missing or non-directory path, and its order is not
		// defined, so which file counts as first depends on the listing.
		String[] names = dir == null ? null : new File(dir).list();
		if (names != null) {
			for (String name : names) {
				if (name.endsWith(suffix)) {
					return name;
				}
			}
		}
		return null;
	}

	/**
	 * A video's place-holder picture, as JPEG of at most 200 x 200.
	 */
	public static byte[] videoPlaceBitmap(Context context, Uri uri) {
		return getResizedImageData(context, uri, 75, 200, 200);
	}

	public static String getFileNameNoEx(String fileName) {
		if (fileName == null) {
			return null;
		}
		int dot = fileName.lastIndexOf('.');
		// Because dot must be greater than 0, a leading-dot name such as ".nomedia" stays whole,
		// while "a.b.jpg" gives "a.b".
		return dot > 0 ? fileName.substring(0, dot) : fileName;
	}

	private static Bitmap decodeScaled(String path, int width, int height) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		BitmapFactory.Options options = getBitmapOptions();
		options.inSampleSize = 1;
		// Doubles the sample while halving again would keep both sides at or above the target. For
		// 4000 x 3000 with a 200 x 200 target it stops at 8 and decodes 500 x 375, since 3000 / 16
		// = 187 is below 200.
		while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
