package com.talmetec.testing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * The device's BitmapFactory in tests: a decode with options.inBitmap decodes into that bitmap, as
 * Android does (Robolectric's stand-in returns a new one, which image loaders such as Fresco's
 * pooled decoder refuse).
 */
@Implements(BitmapFactory.class)
public class ShadowBitmapFactoryReuse extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        Bitmap reused = opts == null ? null : opts.inBitmap;
        if (decoded == null || reused == null || reused == decoded) {
            return decoded;
        }
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        reused.reconfigure(width, height, decoded.getConfig());
        reused.setPixels(pixels, 0, width, 0, 0, width, height);
        decoded.recycle();
        return reused;
    }
}
