/*
 * Checks certificates against the device CA store by delegating to the first X509 trust manager
 * made from the AndroidCAStore keystore. checkChain installs a process-wide hostname verifier and
 * SSL socket factory for HttpsURLConnection. The verifier accepts a session only when the
 * platform's default verifier accepts the host and the peer's own certificate is inside its
 * validity period. The socket factory comes from a TLS context that uses this trust manager.
 */
package com.mr.http.ssl;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager backed by the Android system CA store
 *
 */
public class MR_HttpsTrustManager2 implements X509TrustManager {
    /**
     * Stays null if the constructor failed; getAcceptedIssuers then returns an empty array.
     */
    private X509TrustManager x509TrustManager;

    public MR_HttpsTrustManager2() {
        try {
            KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
            trustStore.load(null, null);
            /* Initialise the factory with the system CA store */
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            // The loop stops at the first X509 manager the factory returns.
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null chain skips the check; errors from the delegate are printed and not rethrown, so
        // the method returns normally.
        if (chain != null) {
            try {
                x509TrustManager.checkClientTrusted(chain, authType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain != null) {
            // A CertificateException from the delegate propagates and fails the handshake.
            x509TrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] issuers = new X509Certificate[0];
        if (x509TrustManager != null) {
            issuers = x509TrustManager.getAcceptedIssuers();
        }
        return issuers;
    }

    /**
     * Through ssl authentication, to ensure that the server is reliable
     */
    public static void checkChain() {
        // Captured before the replacement so the new verifier delegates to the platform check and
        // not to itself.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String s, SSLSession sslsession) {
                try {
                    // Index 0 of the peer chain is the server's own certificate.
                    javax.security.cert.X509Certificate[] certificates = sslsession.getPeerCertificateChain();
                    if (certificates != null && certificates.length >= 1) {
                        boolean isHostValid = defaultVerifier.verify(s, sslsession);
                        boolean isValid = false;
                        Date now = new Date();
                        Date notBefore = certificates[0].getNotBefore();
                        Date notAfter = certificates[0].getNotAfter();
                        // The comparisons are strict, so a moment exactly equal to notBefore or
                        // notAfter counts as invalid.
                        if(now.before(notAfter) && now.after(notBefore))
                            isValid = true;
                        return isHostValid && isValid;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when an exception was caught, so any error rejects the host.
                return false;
            }
        });
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make the context use its defaults.
            sc.init(null, new TrustManager[]{new MR_HttpsTrustManager2()}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If no TLS context could be made, the default socket factory is left unchanged, although
        // the verifier has already been replaced.
        if (sc != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        }
    }

}
