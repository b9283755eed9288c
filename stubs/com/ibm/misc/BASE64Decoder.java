package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the IBM runtime's com.ibm.misc.BASE64Decoder (part of that JDK, served by no
 * registry): decodes Base64 text (MIME form: line breaks and other non-alphabet characters are
 * skipped).
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
