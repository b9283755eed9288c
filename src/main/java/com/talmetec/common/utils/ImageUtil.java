/*
 * Converts between Bitmaps, JPEG bytes and Base64 text, and Base64-encodes image files read from
 * disk. Bitmaps are compressed to JPEG at quality 100, and Base64 output uses NO_WRAP, so the text
 * has no line breaks. The stream-based methods print IOExceptions and return a null or empty
 * result instead of throwing.
 */
package com.talmetec.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class ImageUtil {


    /**
     * base64字符串转换成图片
     */
    public static Bitmap base64ToBitmap(String base64String) {
        //将字符串转换成Bitmap类型
        byte[] bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image. Malformed Base64
        // makes Base64.decode throw IllegalArgumentException before this line.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap bitmap
     * @return base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // ByteArrayOutputStream.close has no effect, so its bytes can still be read after
                // closing.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * bitmap转为JPEG字节数组
     *
     * @param bitmap bitmap
     * @return JPEG字节数组
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        // A null bitmap gives an empty array rather than null, unlike bitmapToBase64.
        byte[] result = new byte[0];
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = bitmapBytes;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 根据图片的文件路径获取base64的字符串
     */
    public static String imgPathToBase64(String imgPath) {
        // A null or empty path returns null, and so does any read error, because base64 then stays
        // null.
        if (TextUtils.isEmpty(imgPath))
            return null;
        FileInputStream inputStream = null;
        String base64 = null;
        try {
            inputStream = new FileInputStream(imgPath);
            // The buffer is sized by available(), the byte count the stream reports as readable
            // now, and is filled by a single read.
            byte buffer[] = new byte[inputStream.available()];
            inputStream.read(buffer);
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Being static, this one map is shared by the whole process; nothing in this class reads or
     * writes it.
     */
    public static final HashMap<String, String> largeImage = new HashMap<>();
}
