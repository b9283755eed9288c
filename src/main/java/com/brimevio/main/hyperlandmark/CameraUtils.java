/*
 * Selects a camera by lens facing, picks preview and capture sizes matching a view's aspect ratio,
 * and opens the camera on a dedicated background thread; static helpers also turn YUV_420_888
 * frames into NV21 bytes and NV21 into a Bitmap. The instance calls depend on order: setBackCamera
 * and the state callback first, then initCamera, which configures sizes before starting the
 * thread, then openCamera, and stopBackgroundThread when finished. The camera manager, chosen
 * camera id, sizes and background handler are shared state passed between these steps. The static
 * conversion helpers use none of that state.
 */
package com.brimevio.main.hyperlandmark;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import androidx.core.app.ActivityCompat;

import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraUtils {


    /**
     * Created in initCamera and cleared by stopBackgroundThread; openCamera hands its handler to
     * the camera, so device callbacks run on this thread.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;

    private Context context;

    public Handler getBackgroundHandler() {
        return mBackgroundHandler;
    }

    /**
     * Null until configCamera runs; it becomes the largest size left after the memory-based height
     * cap, or the fallback closest-ratio size.
     */
    Size previewSize;

    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Largest-area size within the ratio tolerance, taken before any trimming, so it can be larger
     * than previewSize; in the fallback path it equals previewSize.
     */
    Size captureSize;

    public Size getCaptureSize() {
        return captureSize;
    }

    private CameraManager cameraManager;
    /**
     * Holds the id of the first camera whose facing matches isBackCamera, front or back.
     */
    private String frontCameraId;
    private boolean isBackCamera;

    /**
     * Read only by configCamera, so it takes effect only if set before initCamera.
     */
    public void setBackCamera(boolean backCamera) {
        isBackCamera = backCamera;
    }

    public CameraUtils(Context context) {
        this.context = context;
    }


    public void setCameraDeviceStateCallback(CameraDevice.StateCallback cameraDeviceStateCallback) {
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
    }

    public CameraUtils(Context context, CameraDevice.StateCallback cameraDeviceStateCallback) {
        this.context = context;
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
    }

    /**
     * Passed to openCamera; its events arrive on mBackgroundHandler.
     */
    private CameraDevice.StateCallback cameraDeviceStateCallback;


    public void initCamera(float width, float height) {

        // Sizes and camera id are chosen before the thread starts, so getPreviewSize is usable
        // once initCamera returns.
        configCamera(width,height);

        // The random suffix varies the thread name from call to call.
        mBackgroundThread = new HandlerThread("CameraFaceBackground" + String.valueOf(Math.random()));
        // Exceptions escaping the thread are logged by this handler rather than passed to the
        // default one.
        mBackgroundThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                BuddyLogsUtils.e(e);
            }
        });
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }
    /**
     * 根据指定的高和宽，以及图片集寻找最接近比例的列表
     *
     * @param sizes 检索集
     * @param ratio 高/宽比例，该值为大值
     */
    private List<Size> getOutputSizes(List<Size> sizes, float ratio) {
        // Keeps sizes whose width/height lies within 0.1 of ratio, in input order; e.g. ratio 1.78
        // keeps 1920x1080 (1.78) and drops 1440x1080 (1.33).
        List<Size> outputs = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            if (Math.abs((float)sizes.get(i).getWidth() / sizes.get(i).getHeight() - ratio) <= 0.1) {
                outputs.add(sizes.get(i));
            }
        }
        // The tolerance widens to 0.2 only when nothing passed the tight test; the result can
        // still be empty.
        if (outputs.size() == 0) {
            for (int i = 0; i < sizes.size(); i++) {
                if (Math.abs((float)sizes.get(i).getWidth() / sizes.get(i).getHeight() - ratio) <= 0.2) {
                    outputs.add(sizes.get(i));
                }
            }
        }
        return outputs;
    }

    private void configCamera(float width, float height) {
        cameraManager = context.getSystemService(CameraManager.class);
        try {
            String[] cameraList = cameraManager.getCameraIdList();
            // Takes the first listed camera with the wanted facing; if none matches, frontCameraId
            // keeps its previous value.
            for (String cameraId : cameraList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == (isBackCamera?CameraCharacteristics.LENS_FACING_BACK:CameraCharacteristics.LENS_FACING_FRONT)) {
                    frontCameraId = cameraId;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        //获取相机前置摄像头支持的分辨率
        StreamConfigurationMap map = null;
        try {
            map = cameraManager.getCameraCharacteristics(frontCameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            List<Size>  supportedSizes = Arrays.asList(map.getOutputSizes(SurfaceTexture.class));
            // Sorting ascending by area and then reversing puts the largest size first, which the
            // trimming below relies on so previewSize becomes the biggest survivor.
            Collections.sort(supportedSizes, (o1, o2) -> o1.getWidth()*o1.getHeight() - o2.getWidth()*o2.getHeight());
            Collections.reverse(supportedSizes);
            // The view's height over width is compared with each size's width over height, e.g. a
            // 1080x1920 view gives 1.78, matching sensor sizes such as 1920x1080.
            float ratio = height/width;
            List<Size> resultSizes = getOutputSizes(supportedSizes,ratio);
            if(resultSizes.size()>0) {
                double availMemory = DeviceUtils.getMemoryInfo(context);
                captureSize = Collections.max(resultSizes, new CompareSizesByArea());
                BuddyLogsUtils.d(availMemory);
                //太高的照片不要，上限随可用内存而定
                for (Iterator<Size> iterator = resultSizes.iterator(); iterator.hasNext(); ) {
                    Size size = iterator.next();
                    if (resultSizes.size() > 1
                            && size.getHeight() > ScreenUtils.getScreenWidth() * (availMemory > 4000 ? 1.5 : 1.33)) {
                        iterator.remove();
                    }
                }
                // The list is still largest-first, so this is the biggest size under the cap.
                previewSize = resultSizes.get(0);
                BuddyLogsUtils.d("寬"+previewSize.getWidth()+"高"+previewSize.getHeight());
            } else {

                // No size came within 0.2: scan from smallest to largest area over landscape or
                // square sizes with a side of at least 1000 and take the closest ratio; the strict
                // comparison keeps the smaller size on ties. If none qualify, both sizes keep
                // their prior values.
                int minSide = 1000;
                float minRatio  = Float.MAX_VALUE;
                for (int i = supportedSizes.size() - 1; i >= 0; i--) {
                    Size s = supportedSizes.get(i);
                    if ((s.getHeight() >= minSide || s.getWidth() >= minSide) && s.getWidth() >= s.getHeight()) {
                        float curRatio = ((float)s.getWidth() / s.getHeight()) - ratio;
                        if (Math.abs(curRatio) < minRatio) {
                            minRatio = Math.abs(curRatio);
                            previewSize = s;
                            captureSize = s;
                        }
                    }
                }
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            // Errors are printed, not rethrown.
            e.printStackTrace();
        }
    }

    public void openCamera() {
        try {
            // Without CAMERA permission the call does nothing; initCamera must have run first to
            // supply the manager, camera id and handler.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                cameraManager.openCamera(frontCameraId, cameraDeviceStateCallback, mBackgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void stopBackgroundThread() {
        // quitSafely lets already-queued messages run and join waits for the thread to end before
        // the handler is dropped; if interrupted, both fields keep their values.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    /**
     * 处理Image的数据，返回NV21格式的字节数组
     *
     * @param image           采集到的图片信息
     * @return YUV数据信息
     */
    public static synchronized byte[] getBytesFromImage(Image image) {
        // Synchronized on the class, so concurrent conversions run one at a time.
        try {
            ////获取源数据，如果是YUV格式的数据planes.length = 3
            ////plane[i]里面的实际数据可能存在byte[].length <= capacity (缓冲区总大小)
            final Image.Plane[] planes = image.getPlanes();

            final int imageWidth = image.getWidth();
            final int imageHeight = image.getHeight();
            int yRawSrcBytes = imageWidth * imageHeight;

            // YUV_420_888 counts 12 bits per pixel, so the output holds width*height*3/2 bytes:
            // e.g. 640x480 gives 307200 Y bytes followed by 76800 V/U pairs, 460800 in all.
            byte[] yuvBuffer = new byte[ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * yRawSrcBytes / 8];

            int uRawSrcBytes = yRawSrcBytes / 4;
            byte[] uRawSrcBuffer = new byte[uRawSrcBytes];
            int vRawSrcBytes = yRawSrcBytes / 4;
            byte[] vRawSrcBuffer = new byte[vRawSrcBytes];

            int dstIndex = 0, uIndex = 0, vIndex = 0;
            for (int i = 0; i < planes.length; i++) {
                int pixelsStride, rowStride;
                pixelsStride = planes[i].getPixelStride();
                rowStride = planes[i].getRowStride();

                ByteBuffer buffer = planes[i].getBuffer();

                // The whole buffer capacity is copied so the offsets below can index rows and
                // their padding directly.
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);

                if (i == 0) {
                    //逐行拷贝Y数据，跳过每行末尾的填充
                    int ySrcIndex = 0;
                    for (int j = 0; j < imageHeight; j++) {
                        System.arraycopy(bytes, ySrcIndex, yuvBuffer, dstIndex, imageWidth);
                        ySrcIndex += rowStride;
                        dstIndex += imageWidth;
                    }
                } else if (i == 1) {
                    //=1 是U Cb (Cr)
                    int srcIndex = 0;
                    // Chroma is subsampled 2x2, so each of height/2 rows yields width/2 samples
                    // taken every pixelStride bytes; after a row the index has moved width bytes
                    // (stride 2) or width/2 (stride 1), and adding the rest of rowStride lands on
                    // the next row's start.
                    for (int j = 0; j < imageHeight / 2; j++) {
                        for (int k = 0; k < imageWidth / 2; k++) {
                            uRawSrcBuffer[uIndex++] = bytes[srcIndex];
                            srcIndex += pixelsStride;
                        }
                        if (pixelsStride == 2) {
                            srcIndex += rowStride - imageWidth;
                        } else if (pixelsStride == 1) {
                            srcIndex += rowStride - imageWidth / 2;
                        }
                    }
                } else if (i == 2) {
                    // Same walk as plane 1, collecting V samples.
                    int srcIndex = 0;
                    for (int j = 0; j < imageHeight / 2; j++) {
                        for (int k = 0; k < imageWidth / 2; k++) {
                            vRawSrcBuffer[vIndex++] = bytes[srcIndex];
                            srcIndex += pixelsStride;
                        }
                        if (pixelsStride == 2) {
                            srcIndex += rowStride - imageWidth;
                        } else if (pixelsStride == 1) {
                            srcIndex += rowStride - imageWidth / 2;
                        }
                    }
                }


            }
            // The image is closed here, so callers must not touch it after this call.
            image.close();

            //Y之后交错写入V、U
            for (int i = 0; i < vRawSrcBytes; ++i) {
                yuvBuffer[dstIndex] = vRawSrcBuffer[i];
                yuvBuffer[dstIndex + 1] = uRawSrcBuffer[i];
                dstIndex += 2;
            }
            return yuvBuffer;
        } catch (Exception e) {
            // On any failure the image is still closed and null is returned.
            if (image != null) {
                image.close();
            }
        }
        return null;
    }


    public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        try {
            long tm = System.currentTimeMillis();
            // Goes through an in-memory JPEG at quality 80 to reach a Bitmap, so the result is
            // lossy; returns null on any error.
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
            byte[] bytes = stream.toByteArray();
            Log.i("asdasdasd", "onNext: 图片预处理总耗时" + (System.currentTimeMillis() - tm) + "毫秒");
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            com.talmetec.common.utils.LogUtil.e(e);
        }
        return null;

    }


    /**
     * 比较像素点大小
     */
    public static class CompareSizesByArea implements Comparator<Size> {

        @Override
        public int compare(Size o1, Size o2) {
            // Products are computed in long so large sizes cannot overflow int; signum reduces the
            // difference to -1, 0 or 1.
            return Long.signum((long) o1.getWidth() * o1.getHeight()
                    - (long) o2.getWidth() * o2.getHeight());
        }

    }


    /**
     * YUV图片
     */
    public static class ImageData {
        /**
         * NV21 bytes kept together with the frame width and height needed to decode them, for
         * example with nv21ToBitmap.
         */
        byte[] nv21;
        int width, height;

        public ImageData(byte[] nv21, int width, int height) {
            this.nv21 = nv21;
            this.width = width;
            this.height = height;
        }

        public byte[] getNv21() {
            return nv21;
        }

        public void setNv21(byte[] nv21) {
            this.nv21 = nv21;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
