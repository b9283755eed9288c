/*
 * Derives a lowercase hex SHA-256 fingerprint of the running app's signing certificate, choosing
 * which certificate to hash by API level. On API 28 and above the signing info exposes the content
 * signers and a rotation history; below that only the legacy signature array is read.
 * getAppSigningSha256, which DocPay sends with each order, prefers the first content signer.
 * getAlternateSigningSha256 looks for a history entry that differs from that signer, and
 * latestCertSha256 picks by certificate expiry. All fingerprints pass through toSha256Hex, and
 * every path throws rather than return an empty value.
 */
package com.mo.doc.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 获取签名信息及摘要
 */
public final class SignatureUtils {

    /**
     * Parses each entry as X.509 and keeps the one with the latest notAfter. Entries that fail to
     * parse are skipped, ties keep the earlier entry, and if none parse the first entry is hashed.
     * A missing notAfter counts as 0.
     */
    public static String latestCertSha256(Signature[] sigs) throws Exception {
        if (sigs == null || sigs.length == 0) throw new IllegalStateException("No signatures");
        Signature chosen = sigs[0];
        long bestNotAfter = Long.MIN_VALUE;
        for (Signature s : sigs) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509Certificate cert =
                        (X509Certificate) cf.generateCertificate(
                                new ByteArrayInputStream(s.toByteArray()));
                long na = (cert.getNotAfter() != null) ? cert.getNotAfter().getTime() : 0L;
                if (na > bestNotAfter) { bestNotAfter = na; chosen = s; }
            } catch (Throwable ignored) {}
        }
        return toSha256Hex(chosen.toByteArray());
    }

    public static String toSha256Hex(byte[] cert) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The digest is 32 bytes, so the result is always 64 characters. Each byte is masked to
        // 0..255, and a single digit such as "f" is padded to "0f".
        byte[] dig = md.digest(cert);
        StringBuilder sb = new StringBuilder(dig.length * 2);
        for (byte b : dig) {
            String h = Integer.toHexString(b & 0xFF);
            if (h.length() == 1) sb.append('0');
            sb.append(h);
        }
        return sb.toString();
    }

    /**
     * 仅取第一个签名的 SHA-256
     */
    public static String firstSignatureSha256(android.content.pm.Signature[] sigs) throws Exception {
        if (sigs == null || sigs.length == 0) throw new IllegalStateException("No signatures");
        return toSha256Hex(sigs[0].toByteArray());
    }
    /**
     * getAlternateSigningSha256：在 >= P 且存在签名历史时，从历史尾部往前取第一个与 APK 内容签名者不同的证书；
     * 否则回退到第一个签名。
     *
     * @param context 任意 Context
     * @return SHA-256 Hex
     * @throws Exception 查询失败
     */
    public static String getAlternateSigningSha256(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        final int sdk = Build.VERSION.SDK_INT;
        final String pkg = context.getPackageName();

        // API 28 is the level where signingInfo and GET_SIGNING_CERTIFICATES became available.
        if (sdk >= 28) {
            PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
            if (pi.signingInfo == null) throw new IllegalStateException("No signingInfo");

            // APK 内容签名者（可能代表"旧密钥"）
            android.content.pm.Signature[] contentSigners = pi.signingInfo.getApkContentsSigners();
            // 签名历史（[oldest, ..., latest]）
            android.content.pm.Signature[] history = pi.signingInfo.getSigningCertificateHistory();

            if (history != null && history.length > 0) {
                // 若有内容签名者，取其摘要；否则无法分辨"旧/新"
                if (contentSigners != null && contentSigners.length > 0) {
                    String contentSha = toSha256Hex(contentSigners[0].toByteArray());
                    // 在历史里从后往前找一个与内容签名者不同的证书 -> 视为"最新密钥"
                    for (int i = history.length - 1; i >= 0; i--) {
                        // Walks from the newest entry back. With history [A, B] and content signer
                        // A this returns B's digest; with content signer B it skips B and returns
                        // A's.
                        String digest = toSha256Hex(history[i].toByteArray());
                        if (!digest.equals(contentSha)) {
                            return digest;
                        }
                    }
                    // 没找到不同的，就返回内容签名（可能是从未更换密钥）
                    return contentSha;
                } else {
                    // 无法识别旧密钥，取有效期最晚的证书作为"alternate"
                    return latestCertSha256(history);
                }
            }

            // 没有历史信息：只能回退到内容签名者第一个
            if (contentSigners != null && contentSigners.length > 0) {
                // Reached only when the history is null or empty.
                return toSha256Hex(contentSigners[0].toByteArray());
            }
            throw new IllegalStateException("No signatures");

        } else {
            // 旧版本：用 GET_SIGNATURES；如果有多个签名（换过签名），尽量选"有效期更晚"的
            PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            android.content.pm.Signature[] sigs = pi.signatures;
            // Several legacy signatures are ranked by expiry. A single signature, or a null array
            // that firstSignatureSha256 rejects, takes the first-signature path.
            if (sigs != null && sigs.length > 1) {
                return latestCertSha256(sigs);
            }
            return firstSignatureSha256(pi.signatures);
        }
    }

    /**
     * 获取当前 App 的 SHA-256
     *
     * 计算方式：
     *  - API >= P: 优先取 getApkContentsSigners()[0]；否则取签名历史列表最后一个
     *  - API <  P: 取 getPackageInfo(...).signatures[0]
     *
     * @param context 任意 Context（建议 ApplicationContext）
     * @return SHA-256（小写十六进制）
     * @throws Exception 查询/计算失败时抛出
     */
    public static String getAppSigningSha256(Context context) throws Exception {
        // Hashes exactly one certificate: the first content signer when present, else the newest
        // history entry, else, below API 28, the first legacy signature. Nothing to hash on any
        // path ends in IllegalStateException.
        PackageManager pm = context.getPackageManager();
        final int sdk = Build.VERSION.SDK_INT;
        final String pkg = context.getPackageName();

        if (sdk >= 28) {
            // API 28+ 使用新的签名接口
            PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
            if (pi.signingInfo == null) throw new IllegalStateException("No signingInfo");
            // 优先取 APK 内容签名者（代表当前包内容签名）
            android.content.pm.Signature[] contentSigners = pi.signingInfo.getApkContentsSigners();
            if (contentSigners != null && contentSigners.length > 0) {
                return toSha256Hex(contentSigners[0].toByteArray());
            }
            // 若没有内容签名者，退回使用签名历史最后一个
            android.content.pm.Signature[] history = pi.signingInfo.getSigningCertificateHistory();
            if (history != null && history.length > 0) {
                return toSha256Hex(history[history.length - 1].toByteArray());
            }
            throw new IllegalStateException("No signatures");
        } else {
            // 旧版本使用传统签名接口
            PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            android.content.pm.Signature[] sigs = pi.signatures;
            return firstSignatureSha256(sigs); // 取第一个签名
        }
    }
}
