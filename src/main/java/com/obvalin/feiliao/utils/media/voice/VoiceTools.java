package com.obvalin.feiliao.utils.media.voice;

import java.io.File;

/**
 * Helpers for AMR files as the recorder writes them: the "#!AMR\n" header, then the frames.
 */
public class VoiceTools {

    public static final byte[] AMR_HEADER = "#!AMR\n".getBytes();

    /**
     * Bytes of AMR frames in the file (its length without the header); 0 for a missing file.
     */
    public static int getAmrDatasLength(String filePath) {
        if (filePath == null) {
            return 0;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return 0;
        }
        long length = file.length() - AMR_HEADER.length;
        return length > 0 ? (int) length : 0;
    }
}
