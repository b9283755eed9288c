/*
 * Computes a RelativeLayout size in dp for showing an image file as a thumbnail. getImageParams
 * reads only the image bounds and its EXIF rotation, swaps width and height for quarter turns, and
 * passes the bounds to getImageLayoutParams. That method scales the long side to 150 dp, and gives
 * very narrow images a fixed 66 dp short side.
 */
package com.icbc.oisc.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.icbc.oisc.application.IMApp;

import java.io.IOException;

public class ImageUtils {

    public static RelativeLayout.LayoutParams getImageParams(String str) {
        int readPictureDegree = readPictureDegree(str);
        Context context = IMApp.getInstance().getApplicationContext();
        // An empty path gets a default 100 by 80 dp size without decoding, and readPictureDegree
        // above returns 0 for it.
        if (TextUtils.isEmpty(str)) {
            return new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 100.0f), ScreenUtils.dip2px(context, 80.0f));
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, filling outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        // Rotated pictures have their width and height swapped
        if (readPictureDegree == 270 || readPictureDegree == 90) {
            int outHeight = options.outHeight;
            options.outHeight = options.outWidth;
            options.outWidth = outHeight;
        }
        return getImageLayoutParams(context, options);
    }

    public static RelativeLayout.LayoutParams getImageLayoutParams(Context context, BitmapFactory.Options options) {
        if (options != null) {
            int width = options.outWidth;
            int height = options.outHeight;
            int shortSide = 66;
            int longSide = 150;
            if (width > height) {
                // Landscape keeps the aspect ratio, e.g. 1200x600 gives 75, so 150x75 dp. Below
                // 66, e.g. 1500x300 gives 30, so the size becomes 152x66 dp.
                int scaled = (height * 150) / width;
                if (scaled < 66) {
                    longSide = 152;
                } else {
                    shortSide = scaled;
                }
                return new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, longSide), ScreenUtils.dip2px(context, shortSide));
            }
            if (width < height) {
                // Portrait mirrors this with the sides exchanged, e.g. 600x1200 gives 75x150 dp,
                // and a very tall image becomes 66x135 dp.
                int scaled = (width * 150) / height;
                if (scaled < 66) {
                    longSide = 135;
                } else {
                    shortSide = scaled;
                }
                return new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, shortSide), ScreenUtils.dip2px(context, longSide));
            }
            if (width == height) {
                return new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 150.0f), ScreenUtils.dip2px(context, 150.0f));
            }
            return null;
        }
        return new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 100.0f), ScreenUtils.dip2px(context, 80.0f));
    }

    public static int readPictureDegree(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return 0;
        }
        try {
            // Orientations 3, 6 and 8 map to rotations. A missing tag defaults to 1, and it, the
            // mirrored values 2, 4, 5 and 7, and an unreadable file all give 0.
            switch (new ExifInterface(paramString).getAttributeInt("Orientation", 1)) {
                case 3:
                    return 180;
                case 6:
                    return 90;
                case 8:
                    return 270;
                case 1:
                case 2:
                case 4:
                case 5:
                case 7:
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
