/*
 * Decodes, downsamples, re-encodes and saves images as JPEG, and measures images without fully
 * decoding them. The ratio overloads first decode only the bounds, then derive an integer sample
 * size from the longer side against a target width or height, and then decode again at that size.
 * The ratioAndGenThumb and compressAndGenImage pairs chain those decoders with a file writer and
 * can delete the source file afterwards. Paths given to longPic and getCompressedImage may be
 * plain file paths or content URIs, told apart by their scheme. The instance helpers keep no state
 * of their own.
 */
package com.icbc.oisc.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyCompressBitUtils {
	/**
	 * opgl处理最大像素值
	 */
	public static final int OPGL_MAX_TEXTURE = 4000;

	/**
	 * 保存图片
	 * 
	 * @param bitmap
	 * @param file
	 */
	public static void saveBitmapToFile(Bitmap bitmap, File file) {
		// A null bitmap or file is ignored without error, and a file that cannot be opened is only
		// printed, so callers cannot tell whether anything was written.
		if (bitmap == null || file == null) {
			return;
		}
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);
			// JPEG at quality 100 keeps the full pixel size, and any alpha channel is lost in the
			// encoding.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @param srcFile
	 * @param outFile
	 */
	public static void compressImage(String srcFile, final File outFile) {
		// An empty path, a missing output file, or a source that BitmapFactory cannot decode all
		// end the call with nothing written.
		if (TextUtils.isEmpty(srcFile) || outFile == null) {
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(srcFile);
		if (bitmap == null) {
			return;
		}
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(outFile);
			// Quality 5 of 100 is near the lowest JPEG setting, so the output is small and heavily
			// degraded but keeps the original pixel dimensions.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 5, fout);
			// The decoded bitmap is local, so its pixels are released as soon as they are written.
			bitmap.recycle();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 把文件转换成位图

	public Bitmap getBitmap(String path) {
		// Decodes at full resolution (sample size 1) in RGB_565, two bytes per pixel, and returns
		// null when the file cannot be decoded.
		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = false;

		opts.inPurgeable = true;

		opts.inInputShareable = true;

		opts.inSampleSize = 1;

		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		return BitmapFactory.decodeFile(path, opts);

	}

	// 储存文件

	public void storeImage(Bitmap bitmap, String path)
			throws FileNotFoundException {

		// A FileNotFoundException here reaches the caller before the try, so there is no stream to
		// close in that case.
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	// 转换大小

	public static Bitmap ratio(String path, float pw, float ph) {
		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true;

		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		// With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
		// bitmap, so the image is not held in memory.
		BitmapFactory.decodeFile(path, opts);

		opts.inJustDecodeBounds = false;

		int w = opts.outWidth;

		int h = opts.outHeight;

		int size = 0;

		// Example: 3000x2000 with pw 800 takes the first branch, and (int)(3000/800) gives a
		// sample size of 3; a square image is compared with pw only.
		if (w > h && w > pw) {

			size = (int) (opts.outWidth / pw);

		} else if (w < h && h > ph) {

			size = (int) (opts.outHeight / ph);

		} else if (w == h && w > pw) {

			size = (int) (opts.outWidth / pw);

		}

		// Size stays 0 when the image already fits or when no branch matches, for instance a
		// 1000x2000 image with ph 2500; it then becomes 1, which means a full-size decode.
		if (size <= 0)

			size = 1;

		opts.inSampleSize = size;

		return BitmapFactory.decodeFile(path, opts);

	}

	/**
	 * Scales the screen density in getBitmapOptions, for example 480 dpi becomes 360.
	 */
	private static final float SCALE_FACTOR = .75f;

	/**
	 * getBitmapOptions changes the densities only above this dpi.
	 */
	private static final int DEFAULT_DENSITY = 240;


	public static Bitmap ratio(Bitmap file, float pw, float ph) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		file.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer division by 1024 means only an encoding larger than 1024 KB triggers the
		// quality-50 re-encode; 1024.9 KB still counts as 1024.
		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();
			file.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		}
		
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		
		// 此处这个值设置为true才有效，不然还会占用内存图片还是会很大
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 把ByteArrayInputStream数据生成图片
		// 首先按实际大小测量图片的大小
		BitmapFactory.decodeStream(in, null, opts);
		opts.inJustDecodeBounds = false;

		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 0;
		if (w > h && w > pw) {
			size = (int) (opts.outWidth / pw);
		} else if (w < h && h > ph) {
			size = (int) (opts.outHeight / ph);
		} else if (w == h && w > pw) {
			size = (int) (opts.outWidth / pw);
		}
		if (size <= 0)
			size = 1;
		opts.inSampleSize = size;// 设置缩放比例
		// A fresh stream over the same bytes is needed because the bounds pass has already read
		// the first one to its end.
		Bitmap bitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(baos.toByteArray()), null, opts);

		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	// 转换大小

	public static Bitmap ratio(Bitmap file, float pw, float ph,
			boolean isNotZip) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		file.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// When isNotZip is true, the quality-100 bytes are decoded whatever their size.
		if (!isNotZip) {
			if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
				baos.reset();// 重置baos即清空baos
				file.compress(Bitmap.CompressFormat.JPEG, 50, baos);
			}
		}
		ByteArrayInputStream in = new ByteArrayInputStream(baos.toByteArray());
		// 此处这个值设置为true才有效，不然还会占用内存图片还是会很大
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// Decodes in ARGB_4444, unlike the RGB_565 of the other ratio overloads.
		opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
		// 把ByteArrayInputStream数据生成图片
		// 首先按实际大小测量图片的大小
		BitmapFactory.decodeStream(in, null, opts);
		opts.inJustDecodeBounds = false;

		int w = opts.outWidth;
		int h = opts.outHeight;
		int size = 0;
		if (w > h && w > pw) {
			size = (int) (opts.outWidth / pw);
		} else if (w < h && h > ph) {
			size = (int) (opts.outHeight / ph);
		} else if (w == h && w > pw) {
			size = (int) (opts.outWidth / pw);
		}
		if (size <= 0)
			size = 1;
		opts.inSampleSize = size;// 设置缩放比例
		Bitmap bitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(baos.toByteArray()), null, opts);

		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 压缩图片并生成图片
	 * 
	 * @param bitmap
	 *            原始图片
	 * @param targetFilePath
	 *            生成文件位置
	 * @param size
	 *            文件大小单位kb 保证生成的图片在这个大小附近
	 * @throws IOException
	 */
	public void compressAndGenImage(Bitmap bitmap, String targetFilePath,
			int size) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Starting from quality 100, each pass drops the quality by 10 until the encoding is at
		// most size KB. The loop also stops once quality reaches 0, so at most 11 encodings run,
		// and the last one may still be larger than size.
		while (baos.toByteArray().length / 1024 > size && options > 0) { // 循环判断如果压缩后图片是否大于设置的大小参数,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;// 每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}

		FileOutputStream outputStream = new FileOutputStream(targetFilePath);
		outputStream.write(baos.toByteArray());
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * 压缩图片并生成图片
	 * 
	 * @param sourceFilePath
	 *            原始文件位置
	 * @param targetFilePath
	 *            生成文件位置
	 * @param targetSize
	 *            文件大小单位kb 保证生成的图片在这个大小附近
	 * @param isDelSource
	 *            是否删除原图 true 删除 false 不删除
	 * @throws IOException
	 */
	public void compressAndGenImage(String sourceFilePath,
			String targetFilePath, int targetSize, boolean isDelSource)
			throws IOException {
		// The source is deleted only if compressing and writing finish without an exception.
		Bitmap bitmap = getBitmap(sourceFilePath);
		compressAndGenImage(bitmap, targetFilePath, targetSize);
		if (isDelSource) {
			File sourceFile = new File(sourceFilePath);
			if (sourceFile.exists()) {
				sourceFile.delete();
			}
		}
	}

	public void ratioAndGenThumb(Bitmap file, String targetFilePath,
			float targetWidth, float targetHeight)

	throws FileNotFoundException {
		// The downsampled bitmap is written at JPEG quality 100 by storeImage.
		Bitmap ratio = ratio(file, targetWidth, targetHeight);
		storeImage(ratio, targetFilePath);

	}

	public void ratioAndGenThumb(String sourceFilePath, String targetFilePath,
			float targetWidth, float targetHeight, boolean isDelSource)

	throws FileNotFoundException {
		Bitmap ratio = ratio(sourceFilePath, targetWidth, targetHeight);
		// If storeImage throws, the source file is left in place.
		storeImage(ratio, targetFilePath);
		if (isDelSource) {
			File sourceFile = new File(sourceFilePath);
			if (sourceFile.exists()) {
				sourceFile.delete();
			}
		}

	}

	public static boolean longPic(Context context, String mPath) {
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		mOptions.inJustDecodeBounds = true;

		Uri mImageUri = Uri.parse(mPath);
		// Content URIs are measured through a file descriptor from the resolver; any other string
		// is decoded as a file path.
		if (isContentScheme(mPath)) {
			FileDescriptor fd = getFileDescriptorFromUri(context,
					mImageUri);
			BitmapFactory.decodeFileDescriptor(fd, null, mOptions);
		} else {
			BitmapFactory.decodeFile(mPath, mOptions);
		}
		int heightPixels = mOptions.outHeight;
		int widthPixels = mOptions.outWidth;

		// This is integer division: 3000x300 gives 10, which is true, while 2999x300 gives 9,
		// which is false.
		return heightPixels / widthPixels >= 10;
	}

	public static FileDescriptor getFileDescriptorFromUri(Context context,
			Uri uri) {
		try {
			ParcelFileDescriptor pfd = context.getContentResolver()
					.openFileDescriptor(uri, "r");
			// Returns null when the resolver gives no descriptor or the URI cannot be opened.
			return pfd != null ? pfd.getFileDescriptor() : null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isContentScheme(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		Uri uri = Uri.parse(path);
		// Only the exact "content" scheme counts; file paths and other schemes return false.
		return uri != null ? ContentResolver.SCHEME_CONTENT.equals(uri
				.getScheme()) : false;
	}

	/**
	 * 读取图片文件的原始字节
	 */
	public static synchronized byte[] getCompressedImage(Context context,
			String path) {
		Uri mImageUri = Uri.parse(path);
		// Content URIs are copied through the resolver in 8 KB chunks into memory. Null is
		// returned on any error.
		if (isContentScheme(path)) {
			InputStream is = null;
			try {
				is = context.getContentResolver().openInputStream(mImageUri);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] messageBuffer = new byte[8192];
				int len;
				while ((len = is.read(messageBuffer)) != -1) {
					bos.write(messageBuffer, 0, len);
				}
				return bos.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		File file = new File(path);
		if (file.exists()) {
			FileInputStream fis = null;
			byte[] buf = null;
			try {
				fis = new FileInputStream(file);
				// The buffer is sized to the file length and filled by one read call. A missing
				// file or a failed read gives null.
				buf = new byte[(int) file.length()];
				fis.read(buf);
				return buf;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * 获得bitmap解码参数
	 * 
	 * @param context
	 * @return
	 */
	public static BitmapFactory.Options getBitmapOptions(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = false;
		int density = context.getResources().getDisplayMetrics().densityDpi;
		float scale = context.getResources().getDisplayMetrics().density;
		// Example: 480 dpi with density 3.0 sets both inDensity and inTargetDensity to 360.
		// Because the two are equal, they add no scaling of their own; at 240 dpi or below,
		// neither is set.
		if (density > DEFAULT_DENSITY && scale > 1.5f) {
			options.inDensity = (int) (density * SCALE_FACTOR);
			options.inTargetDensity = options.inDensity;
		}
		return options;
	}

	/**
	 * 图片是否过大，有可能在OPGL处理时出现问题
	 */
	public static boolean isBigPicture(Bitmap bitmap) {
		if (bitmap == null) {
			return false;
		}
		// A side of 4000 already counts as too big: 4000x10 returns true and 3999x3999 returns
		// false.
		if (bitmap.getHeight() >= OPGL_MAX_TEXTURE
				|| bitmap.getWidth() >= OPGL_MAX_TEXTURE) {
			return true;
		}
		return false;
	}

	/**
	 * 图片是否过大，有可能在OPGL处理时出现问题
	 */
	public static boolean isBigPicture(int orginWidth, int orginHeight) {
		// The same 4000-pixel rule applied to raw dimensions, so it can be checked from bounds
		// alone before decoding.
		if (orginHeight >= OPGL_MAX_TEXTURE || orginWidth >= OPGL_MAX_TEXTURE) {
			return true;
		}
		return false;
	}
}
