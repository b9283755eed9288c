package com.talmetec.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text of request values and decoding of the images and documents the server sends as
 * Base64. Encoded text is a single line (no line breaks); text is read and written as UTF-8.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
