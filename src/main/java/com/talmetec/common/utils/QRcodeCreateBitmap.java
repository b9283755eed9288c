/*
 * Renders text as black-on-white bitmaps with ZXing: either a fixed 400x400 QR code, or a Code 128
 * barcode of the requested size with an optional caption. Both copy the encoder's BitMatrix into
 * an int pixel array and then into an ARGB_8888 Bitmap. showContent redraws a barcode onto a
 * taller canvas with the text beneath it.
 */
package com.talmetec.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRcodeCreateBitmap {
    /**
     * QR output size in pixels; the loops and the pixel array below rely on these matching the
     * sizes passed to encode.
     */
    private static int QR_WIDTH = 400;
    private static int QR_HEIGHT = 400;

    public static Bitmap createBitmap(String content){
        // Stays null, and is returned as null, whenever encoding or bitmap creation throws.
        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            //设置UTF-8， 防止中文乱码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");


            // 图像数据转换，使用了矩阵转换  第三个参数和第四个参数是生成二维码的宽和高
            // 第五个参数是编码设置
            // content : 二维码携带的信息
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT,hints);
            // Row-major layout: pixel (x, y) sits at y * QR_WIDTH + x, so (5, 2) is at index 805;
            // set bits become opaque black and clear bits opaque white.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row in the array is exactly one bitmap row,
            // with no padding.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 生成条形码
     * @param context 需要生成的文本
     * @param widthPix 需要生成的图片宽度
     * @param heightPix 需要生成的图片高度
     * @param isDisplay 是否在条形码下面显示文字
     */
    public static Bitmap createBarcode(String context, int widthPix, int heightPix,
                                       boolean isDisplay) {
        // Empty or null text returns null before any encoding.
        if (TextUtils.isEmpty(context))
            return null;
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // Unlike createBitmap, only WriterException is caught here, so other runtime errors
            // from encoding or bitmap creation reach the caller.
            BitMatrix matrix = writer.encode(context, BarcodeFormat.CODE_128,
                    widthPix, heightPix,hints); //生成条形码区域
            Bitmap b = null;
            // widthPix and heightPix must be positive for Bitmap.createBitmap to succeed, and
            // their product must fit in an int.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            b = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);
            b.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (isDisplay){
                // The captioned result is a new, taller bitmap, and b itself is not returned in
                // that case.
                return showContent(b,context);
            }
            return b;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
    private static Bitmap showContent(Bitmap b, String context) {
        // Returns null for empty text or a missing barcode, which makes createBarcode return null
        // as well.
        if (TextUtils.isEmpty(context) || b == null)
            return null;
        // 文本的画笔
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(20);
        // 获取文本绘制时的宽高
        int wordWidth = (int) paint.measureText(context);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int wordHeight = (int) (fontMetrics.bottom - fontMetrics.top);


        // Scales the text horizontally so its width matches the barcode: a 400 px barcode with 200
        // px of measured text gives a scale of 2.0. The text baseline then sits one text height
        // below the barcode, and the final height adds one more text height under the baseline.
        paint.setTextScaleX((float) b.getWidth() / wordWidth);

        // 坐标 y 方向的文本位置
        int startY = b.getHeight() + wordHeight;
        // 最终要绘制文本后的高度
        int finalHeight = b.getHeight() + wordHeight * 2;

        // 构建保存的图片的宽高
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(),
                finalHeight, Bitmap.Config.ARGB_4444);
        // 创建画布
        Canvas canvas = new Canvas();
        // The target bitmap is ARGB_4444, half the bytes per pixel of the barcode's ARGB_8888, and
        // is painted white before the barcode and text are drawn.
        canvas.setBitmap(bitmap);
        // 整个画布画成白色
        canvas.drawColor(Color.WHITE);
        // 在最终的画布上，画条形码 b（以坐标（0,0）为起点）
        canvas.drawBitmap(b, 0, 0, null);
        // 在（0, startY）的位置，绘制文本
        canvas.drawText(context, 0, startY, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }
}
