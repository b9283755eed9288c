package com.alrovel.rechargeEasy.Util;

/**
 * Hex text to bytes and back, for the APDUs sent to the card.
 */
public final class HexUtils {

    private HexUtils() {
    }

    /** "00A4" gives {0x00, 0xA4}; upper or lower case, an even number of digits. */
    public static byte[] hexStringToByteArray(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /** One byte as two hex digits: 2 gives "02", 255 gives "FF". */
    public static String intToOneByteHexString(int value) {
        return String.format("%02X", value & 0xFF);
    }
}
