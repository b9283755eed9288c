package com.icbc.pay.common.crypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodings of request fields.
 */
public class ICBCDataEncUtils {

    /** The UTF-8 bytes of text in Base64, on one line. */
    public static String encBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
