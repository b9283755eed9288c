/*
 * Recolours drawable images: every non-transparent pixel whose RGB equals a source colour gets a
 * target colour, and the result is a new ARGB_8888 bitmap. A handler instance decodes one image;
 * handle and handleRGB copy its pixels into an int array, rewrite them, build the new bitmap and
 * recycle the decoded one. handleRGB also keeps results in a shared LruCache weighed by byte
 * count, so repeated requests return the same bitmap.
 */
package com.obvalin.teatalk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片色彩替换类
 * 
 */
public class BitmapRGBHandler {
    public Bitmap mBitmap;
    /**
     * Keyed by resource id, source colour, target colour and mask; shared by every handleRGB caller.
     */
    public static LruCache<String,Bitmap> cache = new LruCache<String, Bitmap>(2*1024*1024) {
        // Entries are weighed by pixel bytes, so the 2*1024*1024 limit caps the cache at 2 MiB of
        // bitmaps rather than at a count.
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public BitmapRGBHandler(Context context, int id){
        mBitmap = BitmapFactory.decodeResource(context.getResources(), id);
    }

    public BitmapRGBHandler(Context context, String filename, float xscale, float yscale) throws IOException{
        InputStream is = context.getAssets().open(filename);
        mBitmap = BitmapFactory.decodeStream(is);
        is.close();
        // scaleBitmap reads width and height from mBitmap, which at this point is the freshly
        // decoded image.
        mBitmap=scaleBitmap(mBitmap,xscale,yscale);
    }

    public int getWidth() {
        if (mBitmap != null)
        {
            return mBitmap.getWidth();
        }
        return 0;
    }

    public int getHeight() {
        if (mBitmap != null)
        {
            return mBitmap.getHeight();
        }
        return 0;
    }

    /**
     * offset and stride are ignored: the whole bitmap is copied row by row with stride equal to
     * its width, so array needs at least width times height entries.
     */
    public int[] getPixel(int [] array, int offset, int stride){
        mBitmap.getPixels(array, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return array;
    }

    public Bitmap CreateImage(int[] argb, int width, int height) {
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private Bitmap scaleBitmap(Bitmap og,float xscale,float yscale ){
        Matrix matrix = new Matrix();
        matrix.postScale(xscale, yscale);
        return Bitmap.createBitmap(og, 0, 0, getWidth(), getHeight(), matrix, true);
    }

    public static void free(BitmapRGBHandler handler){
        try {
            // Each path that does not throw ends with mBitmap null, recycling it first when it is
            // still live.
            if (handler.mBitmap == null) {
                handler.mBitmap = null;
                return;
            }
            if (handler.mBitmap.isRecycled()) {
                handler.mBitmap = null;
                return;
            }
            handler.mBitmap.recycle();
            if (handler.mBitmap.isRecycled())
                handler.mBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BitmapRGBHandler
     * 
     * @param context 上下文
     * @param srcId 图片资源id
     * @param src srcId的RGB
     * @param dst 目标RGB
     */
    public static Bitmap handle(Context context, int srcId, int src, int dst) {

        // Only the RGB bytes of src and dst are used and their alpha bytes are dropped; for src
        // 0x336699 the channels are 0x33, 0x66 and 0x99.
        int SrcR = (src & 0x00FF0000) >> 16;
        int SrcG = (src & 0x0000FF00) >> 8;
        int SrcB = (src & 0x000000FF);
        int DstR = (dst & 0x00FF0000) >> 16;
        int DstG = (dst & 0x0000FF00) >> 8;
        int DstB = (dst & 0x000000FF);
        Bitmap result = null;
        try {
            BitmapRGBHandler io = new BitmapRGBHandler(context, srcId);
            int array[] = new int[io.getWidth() * io.getHeight()];
            int tmp[] = new int[io.getWidth() * io.getHeight()];
            io.getPixel(array, 0, 0);
            for (int i = 0; i < io.getHeight(); i++) {
                for (int j = 0; j < io.getWidth(); j++) {
                    // A pixel that is exactly 0 is copied as is. Any other pixel keeps its alpha
                    // byte and has its RGB replaced only on an exact match, so 0x80336699 with dst
                    // 0xFF0000 becomes 0x80FF0000 while 0x80336698 is unchanged.
                    if (array[i * io.getWidth() + j] != 0) {
                        int alpha = array[i * io.getWidth() + j] & 0xFF000000;
                        int R = (array[i * io.getWidth() + j] & 0x00FF0000) >> 16;
                        int G = (array[i * io.getWidth() + j] & 0x0000FF00) >> 8;
                        int B = (array[i * io.getWidth() + j] & 0x000000FF);
                        if (R == SrcR && G == SrcG && B == SrcB) {
                            R = DstR;
                            G = DstG;
                            B = DstB;
                        }
                        tmp[i * io.getWidth() + j] = alpha | (R << 16) | (G << 8) | B;
                    } else {
                        tmp[i * io.getWidth() + j] = array[i * io.getWidth() + j];
                    }
                }
            }
            result = io.CreateImage(tmp, io.getWidth(), io.getHeight());
            free(io);
        } catch (Exception e) {
            // If decoding fails or any step throws, the error is printed and null is returned.
            e.printStackTrace();
        }
        return result;

    }
    public static Bitmap handleRGB(Context context, int srcId, int src, int dst,int mask) {
        // The key holds srcId, src, dst and mask.
        Bitmap result = cache.get(srcId+"_"+src+"_"+dst+"_"+mask);
        // A hit returns the cached Bitmap object itself, shared by every caller with the same key;
        // srcId 7, src 0x336699, dst 0xFF0000 and mask 0xFF000000 give the key
        // 7_3368601_16711680_-16777216.
        if (result!=null){
            return result;
        }
        int SrcR = (src & 0x00FF0000) >> 16;
        int SrcG = (src & 0x0000FF00) >> 8;
        int SrcB = (src & 0x000000FF);
        int DstR = (dst & 0x00FF0000) >> 16;
        int DstG = (dst & 0x0000FF00) >> 8;
        int DstB = (dst & 0x000000FF);
        try {
            BitmapRGBHandler io = new BitmapRGBHandler(context, srcId);
            int array[] = new int[io.getWidth() * io.getHeight()];
            int tmp[] = new int[io.getWidth() * io.getHeight()];
            io.getPixel(array, 0, 0);
            for (int i = 0; i < io.getHeight(); i++) {
                for (int j = 0; j < io.getWidth(); j++) {
                    if (array[i * io.getWidth() + j] != 0) {
                        // The kept bits come from pixel & mask: mask 0xFF000000 behaves like
                        // handle, while 0x80000000 turns alpha 0xFF into 0x80. Mask bits below the
                        // alpha byte are ORed into the new RGB, so 0xFFFFFFFF also keeps the old
                        // colour bits.
                        int alpha = array[i * io.getWidth() + j] & mask;
                        int R = (array[i * io.getWidth() + j] & 0x00FF0000) >> 16;
                        int G = (array[i * io.getWidth() + j] & 0x0000FF00) >> 8;
                        int B = (array[i * io.getWidth() + j] & 0x000000FF);
                        if (R == SrcR && G == SrcG && B == SrcB) {
                            R = DstR;
                            G = DstG;
                            B = DstB;
                        }
                        tmp[i * io.getWidth() + j] = alpha | (R << 16) | (G << 8) | B;
                    } else {
                        tmp[i * io.getWidth() + j] = array[i * io.getWidth() + j];
                    }
                }
            }
            result = io.CreateImage(tmp, io.getWidth(), io.getHeight());
            free(io);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // LruCache 不接受 null 值
        if (result != null) {
            cache.put(srcId+"_"+src+"_"+dst+"_"+mask, result);
        }
        return result;

    }


}
