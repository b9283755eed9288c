/*
 * Computes an MD5 fingerprint of the running app's first signing signature as lowercase hex, with
 * toHexString doing the byte-to-hex step.
 */
package com.mo.doc.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignUtil {

    /**
     * 获取应用程序签名
     */
    public static String getMD5Sign(Context context) {
        String packageName;
        String md5Sign = "";
        packageName = context.getPackageName();
        try {
            // Any failure, including a package with no signatures, is swallowed and the method
            // returns the empty string.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature sign = pi.signatures[0];
            byte[] publicKey = sign.toByteArray();

            MessageDigest digestRaw = MessageDigest.getInstance("MD5");
            digestRaw.update(publicKey);
            byte[] digest = digestRaw.digest();
            md5Sign = toHexString(digest);
        } catch (Exception e) {
        }
        return md5Sign;
    }

    /**
     * bytearray转化为16进制字符串
     */
    public static String toHexString(byte[] md) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending. A byte of 0x0A gives
            // "a", which is padded to "0a", so the output is always two characters per byte.
            String tmpStr = Integer.toHexString(0xFF & md[i]);
            if (tmpStr.length() < 2) {
                sb.append(0);
            }
            sb.append(tmpStr);
        }
        return sb.toString();
    }
}
