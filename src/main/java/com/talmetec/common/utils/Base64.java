package com.talmetec.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the app's secured calls: the standard alphabet with padding and no line breaks, as
 * com.android.api.utils.Base64; a text is encoded as its UTF-8 bytes.
 */
public class Base64 extends com.android.api.utils.Base64 {

    public static String encode(String text) {
        return text == null ? null : encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
