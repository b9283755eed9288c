/*
 * Stand-in for com.ibm.misc.BASE64Decoder, a class of IBM's Java runtime that no registry serves:
 * decodes Base64 text, skipping line breaks and other whitespace as the original does.
 */
package com.ibm.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
