package com.icbc.oisc.utils;

import java.nio.charset.Charset;

/**
 * Byte and hex conversions of the message centre. Ids and passwords are stored and compared as
 * hex strings: byteArray2HEXString and toHex write them, hexToBytes reads either form back.
 */
public class LocalStringUtils {

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    /**
     * Upper-case hex of the bytes, two digits each; "" for null.
     */
    public static String byteArray2HEXString(byte[] bytes) {
        return hex(bytes, HEX_UPPER);
    }

    /**
     * Lower-case hex of the bytes, two digits each; "" for null.
     */
    public static String toHex(byte[] bytes) {
        return hex(bytes, HEX_LOWER);
    }

    /**
     * Hex of one byte (e.g. a card's horoscope), "" when it is null.
     */
    public static String byteToHex(Byte b) {
        if (b == null) {
            return "";
        }
        return hex(new byte[]{b}, HEX_UPPER);
    }

    /**
     * Bytes of a hex string of either case. Null or empty gives an empty array; a trailing odd
     * digit is ignored.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
                    | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * The bytes decoded as UTF-8; "" for null.
     */
    public static String uTF8GetString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }

    private static String hex(byte[] bytes, char[] digits) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = digits[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = digits[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
