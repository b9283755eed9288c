package com.icbc.oisc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding and JPEG compression of the images that image messages, locations and portraits carry.
 */
public class BitmapUtils {

    /**
     * Options for decoding a message image: RGB_565 and no density scaling.
     */
    public static BitmapFactory.Options getBitmapOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inScaled = false;
        return options;
    }

    /**
     * The bitmap as a JPEG of quality 75; null for a null bitmap.
     */
    public static byte[] getCompressedBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        return out.toByteArray();
    }

    public static Bitmap loadBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, getBitmapOptions());
    }

    /**
     * Reads the image at uri (a content or file uri, or a plain path), scales it down by powers of
     * two until it fits maxWidth x maxHeight, and returns it as a JPEG of the given quality. A
     * thumbnail is further scaled to fit the box exactly. Null when the image cannot be read.
     */
    public static byte[] getResizedImageData(Context context, Uri uri, int quality, int maxWidth, int maxHeight,
                                             boolean isThumb) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, uri, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            while (bounds.outWidth / (sampleSize * 2) >= maxWidth || bounds.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = getBitmapOptions();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = decode(context, uri, options);
            if (bitmap == null) {
                return null;
            }
            if (isThumb && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
