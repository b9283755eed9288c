/*
 * Stand-in for com.icbc.mims.thirdparty.filter.util.MimsDes, the bank's MIMS cipher library that
 * the message centre encrypts its request fields, its database key and its stored host with. The
 * library is not in this tree and no registry serves it: this stand-in is a plain DES cipher
 * (ECB, PKCS5 padding, hex text) whose key is drawn from the given key strings, or from none for
 * the "Fixed" pair, so what one side encrypts the other decrypts. It is not the bank's cipher.
 */
package com.icbc.mims.thirdparty.filter.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class MimsDes {

    private static final String[] NO_KEYS = new String[0];

    public static String encrypt(String text, String[] keys) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, keys).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(out.length * 2);
            for (byte b : out) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String hex, String[] keys) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not a MimsDes text");
        }
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, keys).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not a MimsDes text", e);
        }
    }

    public static String encryptFixed(String text) {
        return encrypt(text, NO_KEYS);
    }

    public static String decryptFixed(String hex) {
        return decrypt(hex, NO_KEYS);
    }

    private static Cipher cipher(int mode, String[] keys) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (String key : keys) {
            digest.update(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            digest.update((byte) 0);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest.digest(), 8), "DES"));
        return cipher;
    }
}
