/*
 * Picks a camera by lens facing, chooses a preview size that fits the caller's view shape, and
 * opens that camera on its own background thread. It also converts YUV_420_888 camera frames into
 * an NV21 byte array. initCamera must run before openCamera: it gets the CameraManager, selects
 * the camera id and preview size, and starts the handler thread that openCamera hands to the
 * camera service. Camera state events go to the StateCallback given to the constructor, and
 * callers read the chosen size and handler through the getters.
 */
package com.talmetec.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;

import androidx.core.app.ActivityCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
    private CameraDevice.StateCallback cameraDeviceStateCallback;
    private CameraManager cameraManager;
    private Context context;
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    /**
     * Holds the id chosen in configCamera; despite its name, it holds the back camera when
     * isBackCamera is true. It stays null if no camera with the wanted facing exists.
     */
    private String frontCameraId;
    /**
     * Null until configCamera finds a size. It is package-visible, so classes in this package can
     * read it directly as well as through getPreviewSize.
     */
    Size previewSize;
    private boolean isBackCamera=false;//是否为后摄像头

    public Handler getBackgroundHandler() {
        return mBackgroundHandler;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public CameraUtils(Context context, CameraDevice.StateCallback cameraDeviceStateCallback) {
        this.context = context;
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
    }

    /**
     * width and height are the preview view's dimensions and are used only for the aspect-ratio
     * match. Calling this again quits the previous thread with quitSafely and replaces the
     * handler, so a handler obtained earlier still points at the old looper.
     */
    public void initCamera(float width, float height) {
        cameraManager = context.getSystemService(CameraManager.class);
        // Runs before the thread starts, because configuration only queries the CameraManager and
        // never uses the handler.
        configCamera(width,height);
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
        }
        mBackgroundThread = new HandlerThread("CameraFaceBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void configCamera(float width, float height) {
        //setup front camera
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                // Takes the first id, in list order, whose facing matches; the front lens is
                // wanted while isBackCamera is false.
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == (!isBackCamera ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK)) {
                        frontCameraId = cameraId;
                        break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // With no matching camera, previewSize keeps whatever value it had before.
        if (frontCameraId == null) {
            return;
        }
        //get size
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(frontCameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            List<Size> sizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
            // Sorting by area and then reversing puts the largest sizes first, and the fallback
            // loop below relies on that order for ties.
            Collections.sort(sizes, (o1, o2) -> (o1.getWidth() * o1.getHeight()) - (o2.getWidth() * o2.getHeight()));
            Collections.reverse(sizes);
            List<Size> mySizes = new ArrayList<>();
            // The view's height/width is compared with each output's width/height, so a portrait
            // view matches a landscape output. For example, a view 1080 wide and 1920 high gives
            // 1920/1080 ≈ 1.778, the same as a 1920x1080 output.
            float ratio = height / width;
            for (int i = 0; i < sizes.size(); i++) {
                float ratio2 = (float) sizes.get(i).getWidth() / sizes.get(i).getHeight();
                // This is exact float equality, so both sides must round to the same float, as
                // 1920/1080 and 1280/720 both do.
                if (ratio2 == ratio) {
                    mySizes.add(sizes.get(i));
                }
            }
            if (mySizes.size() > 0) {
                // Every entry here shares the ratio, so this picks the largest area; because the
                // list is already in descending order, that is its first entry.
                previewSize = Collections.max(mySizes, new CompareSizesByArea());
            } else {
                mySizes.clear();
                //找不到一样ratio的尺寸，取接近的
                float differ = Float.MAX_VALUE;
                // Keeps the size with the smallest ratio distance, and the strict < keeps the
                // earliest, largest one among equally close sizes. For example, a 1080x2340 view
                // (ratio ≈ 2.167) with outputs 1920x1080 (1.778) and 1280x960 (1.333) picks
                // 1920x1080 at distance ≈ 0.389.
                for (int i = 0; i < sizes.size(); i++) {
                    float ratio2 = (float) sizes.get(i).getWidth() / sizes.get(i).getHeight();
                    float differ2 = ratio2 - ratio;
                    if (Math.abs(differ2) < differ) {
                        differ = Math.abs(differ2);
                        previewSize = sizes.get(i);
                    }
                }
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs initCamera to have run, since it uses cameraManager, frontCameraId and
     * mBackgroundHandler. Without the CAMERA permission it returns silently and the StateCallback
     * hears nothing; otherwise the callbacks run on the background thread.
     */
    public void openCamera() {
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraManager.openCamera(frontCameraId, cameraDeviceStateCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * Takes ownership of the image and closes it on both the success and the error path, so
     * callers must not use it afterwards. It returns the full Y plane followed by interleaved V,U
     * pairs, or null if anything throws. The chroma loops take width/2 by height/2 samples, one
     * per 2x2 pixel block.
     */
    public static byte[] getBytesFromImage(Image image) {
        try {
            Image.Plane[] planes = image.getPlanes();
            int width = image.getWidth();
            int height = image.getHeight();
            byte[] nv21;
            int rowStride;
            int pixelStride;
            // YUV_420_888 uses 12 bits per pixel, so a 640x480 frame needs 640*480*12/8 = 460800
            // bytes: 307200 for Y and 76800 each for V and U.
            nv21 = new byte[width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
            byte[] u = new byte[width * height / 4];
            byte[] v = new byte[width * height / 4];
            int uIndex = 0;
            int vIndex = 0;

            int pos = 0;
            for (int i = 0; i < planes.length; i++) {
                pixelStride = planes[i].getPixelStride();
                rowStride = planes[i].getRowStride();
                ByteBuffer buffer = planes[i].getBuffer();
                //其中u、v的顺序由buffer的内容决定
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                int bytesOffset = 0;
                if (i == 0) {
                    int srcIndex = 0;
                    for (int l = 0; l < height; l++) {
                        // Copies width bytes per row and advances the source by rowStride, which
                        // drops any row padding.
                        System.arraycopy(bytes, srcIndex, nv21, pos, width);
                        srcIndex += rowStride;
                        pos += width;
                    }
                } else if (i == 1) {
                    for (int j = 0; j < height / 2; j++) {
                        for (int k = 0; k < width / 2; k++) {
                            // pixelStride is 1 for planar chroma and 2 when U and V bytes
                            // alternate in one buffer; stepping by pixelStride picks only this
                            // plane's samples.
                            u[uIndex++] = bytes[bytesOffset];
                            bytesOffset += pixelStride;
                        }
                        if (pixelStride == 2) {
                            // At stride 2 a row consumed width/2 samples, which is width bytes, so
                            // adding rowStride - width lands on the start of the next row.
                            bytesOffset += rowStride - width;
                        } else if (pixelStride == 1) {
                            // At stride 1 a row consumed width/2 bytes, so this skips the rest of
                            // rowStride.
                            bytesOffset += rowStride - width / 2;
                        }
                    }
                } else if (i == 2) {
                    for (int j = 0; j < height / 2; j++) {
                        for (int k = 0; k < width / 2; k++) {
                            v[vIndex++] = bytes[bytesOffset];
                            bytesOffset += pixelStride;
                        }
                        if (pixelStride == 2) {
                            bytesOffset += rowStride - width;
                        } else if (pixelStride == 1) {
                            bytesOffset += rowStride - width / 2;
                        }
                    }
                }
            }
            image.close();
            //根据要求转换为想要的格式
            for (int i = 0; i < v.length; i++) {
                nv21[pos++] = v[i];
                nv21[pos++] = u[i];
            }
            return nv21;
        } catch (Exception e) {
            if (image != null) {
                image.close();
            }
        }
        return null;
    }

}
