/*
 * Converts images between file paths, raw bytes, Base64 text and Bitmaps, and keeps a static map
 * for image URLs. imgPathToBase64 reads the file through imgPathToBytes before encoding it.
 */
package com.talmetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ImageUtil {

	//存放对应大图Url
	public static final HashMap<String,String> largeImage = new HashMap<>();

	/**
	 * 将Base64转换成bitmap图片
	 *
	 * @param string
	 *            base64字符串
	 * @return bitmap
	 */
	public static Bitmap base64ToBitmap(String string) {
		byte[] bitmapArray;
		bitmapArray = Base64.decode(string, Base64.DEFAULT);
		// Returns null when the decoded bytes are not a recognised image format.
		return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
	}

	/**
	 * 将图片转换成Base64编码的字符串
	 */
	public static String imgPathToBase64(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// NO_WRAP keeps the output on a single line with no line breaks.
		return Base64.encodeToString(imgPathToBytes(path), Base64.NO_WRAP);
	}

	/**
	 * 根据图片地址转换为byte数组
	 */
	public static byte[] imgPathToBytes(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		InputStream inputStream = null;
		byte[] bytes = null;
		try {
			inputStream = new FileInputStream(path);
			// The buffer is sized from available() and filled by a single read. Null is returned
			// for an empty path or on any IOException.
			bytes = new byte[inputStream.available()];
			inputStream.read(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}

}
