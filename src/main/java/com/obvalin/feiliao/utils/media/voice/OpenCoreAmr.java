/*
 * Holds the byte size of one frame for each AMR mode and turns a mode plus a data size or a
 * duration into the other, counting 20 ms per frame. It also declares native encode and decode
 * calls that work on long session handles, the kind returned by openEncodeSession and
 * openDecodeSession. The static block loads the native library when the class is first used, so
 * these calls can link.
 */
package com.obvalin.feiliao.utils.media.voice;

public class OpenCoreAmr {

    public static final int AMR_MODE_475 = 0;
    public static final int AMR_MODE_515 = 1;
    public static final int AMR_MODE_59 = 2;
    public static final int AMR_MODE_67 = 3;
    public static final int AMR_MODE_74 = 4;
    public static final int AMR_MODE_795 = 5;
    public static final int AMR_MODE_102 = 6;
    public static final int AMR_MODE_122 = 7;

    static {
        System.loadLibrary("felio-sound");
    }

    /**
     * Indexed by the AMR_MODE_ constants 0 to 7, so AMR_MODE_122 maps to 32 bytes per frame.
     */
    private static int[] frameSizes = {
            13,
            14,
            16,
            18,
            20,
            21,
            27,
            32,
            0
    };

    public static int getFrameSizeByAmrMode(int amrMode) {
        return frameSizes[amrMode];
    }

    public static int computePeriodInMillisec(int amrMode, String filePath) {
        return computePeriodInMillisec(amrMode, VoiceTools.getAmrDatasLength(filePath));
    }

    /**
     * Example with mode 7 (32 bytes): 3232 bytes give 101 frames, so 2020 ms plus 1000 because 101
     * % 50 is 1, giving 3020; 3200 bytes give exactly 2000.
     */
    public static int computePeriodInMillisec(int amrMode, int dataSize) {
        int frameCount = dataSize / frameSizes[amrMode];
        // 20 ms per frame, one extra second when the frame count is not a whole second
        return frameCount * 20 + (frameCount % 50 > 0 ? 1000 : 0);
    }

    /**
     * Rounds the period down to whole 20 ms frames, e.g. mode 0 and 1000 ms give 50 frames of 13
     * bytes, so 650 bytes.
     */
    public static int computeDataSizeInByte(int amrMode, int periodInMillisec) {
        return periodInMillisec / 20 * frameSizes[amrMode];
    }

    public static native void closeDecodeSession(long session);

    public static native void closeEncodeSession(long session);

    public static native short[] decodeSessionDecode(long session, byte data[], int offset, int length);

    public static native void decodeSessionSetAmrMode(long session, int amrMode);

    public static native void encodeSessionEnableSoundTouch(long session, int enable, float rate);

    public static native byte[] encodeSessionEncode(long session, short samples[], int offset, int length);

    public static native void encodeSessionSetAmrMode(long session, int amrMode, float rate);

    public static native long openDecodeSession();

    public static native long openEncodeSession();
}
