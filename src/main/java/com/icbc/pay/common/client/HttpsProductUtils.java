/*
 * Sets up TLS for the app's own connections and reacts to WebView certificate errors.
 * getSslSocketFactory builds a TLS context around CustomTrustManager. When the static
 * ICBCPayHelper.isOpenSSLPinning flag is off, that trust manager defers to the platform's default
 * trust manager. When the flag is on, it accepts a server chain only if the last certificate's RSA
 * modulus equals one of six pinned hex strings, each certificate is signed by the next, and all
 * are currently valid. handleSSLError always cancels the WebView load, then shows a localized
 * dialog that closes the activity only when pinning is on and the failing host is in
 * getWebViewSSLHost.
 */
package com.icbc.pay.common.client;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;

import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.common.utils.OperateSharePreferences;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A single-constant enum used as a singleton; the instance methods below call each other through
 * INSTANCE.
 */
public enum HttpsProductUtils {

    INSTANCE;

    /**
     * Pinned root moduli as hex text. checkServerTrusted compares them case-insensitively against
     * the modulus parsed from the chain's last certificate, so any edit must keep the same hex
     * digits with no separators.
     */
    private static final String rootCerBaltimore="a304bb22ab983d57e826729ab579d429e2e1e89580b1b0e35b8e2b299a64dfa15dedb009056ddb282ece62a262feb488da12eb38eb219dc0412b01527b8877d31c8fc7bab988b56a09e773e81140a7d1ccca628d2de58f0ba650d2a850c328eaf5ab25878a9a961ca967b83f0cd5f7f952132fc21bd57070f08fc012ca06cb9ae1d9ca337a77d6f8ecb9f16844424813d2c0c2a4ae5e60feb6a605fcb4dd075902d459189863f5a563e0900c7d5db2067af385eaebd403ae5e843e5fff15ed69bcf939367275cf77524df3c9902cb93de5c923533f1f2498215c079929bdc63aece76e863a6b97746333bd681831f0788d76bffc9e8e5d2a86a74d90dc271a39";
    private static final String rootCerDigiEV="c6cce573e6fbd4bbe52d2d32a6dfe5813fc9cd2549b6712ac3d5943467a20a1cb05f69a640b1c4b7b28fd098a4a941593ad3dc94d63cdb7438a44acc4d2582f74aa5531238eef3496d71917e63b6aba65fc3a484f84f6251bef8c5ecdb3892e306e508910cc4284155fbcb5a89157e71e835bf4d72093dbe3a38505b77311b8db3c724459aa7ac6d00145a04b7ba13eb510a984141224e656187814150a6795c89de194a57d52ee65d1c532c7e98cd1a0616a46873d03404135ca171d35a7c55db5e64e13787305604e511b4298012f1793988a202117c2766b788b778f2ca0aa838ab0a64c2bf665d9584c1a1251e875d1a500b2012cc41bb6e0b5138b84bcb";
    private static final String rootCerDigiGlobal="e23be11172dea8a4d3a357aa50a28f0b7790c9a2a5ee12ce965b010920cc0193a74e30b753f743c46900579de28d22dd870640008109cece1b83bfdfcd3b7146e2d666c705b37627168f7b9e1e957deeb748a308dad6af7a0c3906657f4a5d1fbc17f8abbeee28d7747f7a78995985686e5c23324bbf4ec0e85a6de370bf7710bffc01f685d9a844105832a97518d5d1a2be47e2276af49a33f84908608bd45fb43a84bfa1aa4a4c7d3ecf4f5f6c765ea04b37919edc22e66dce141a8e6acbfecdb3146417c75b299e32bff2eefad30b42d4abb74132da0cd4eff881d5bb8d583fb51be84928a270da3104ddf7b216f24c0a4e07a8ed4a3d5eb57fa390c3af27";
    private static final String rootCerEn="ba84b672db9e0c6be299e93001a776ea32b895411ac9da614e5872cffef68279bf7361060aa527d8b35fd3454e1c72d64e32f2728a0ff78319d06a808000451eb0c7e79abf1257271ca3682f0a87bd6a6b0e5e65f31c77d5d4858d7021b4b332e78ba2d5863902b1b8d247cee4c949c43ba7defb547d57bef0e86ec279b23a0b55e250981632135c2f7856c1c294b3f25ae4279a9f24d7c6ecd09b2582e3ccc2c445c58c977a066b2a119fa90a6e483b6fdbd4111942f78f07bff5535f9c3ef4172ce669ac4e324c6277eab7e8e5bb34bc198bae9c51e7b77eb553b13322e56dcf703c1afae29b67b683f48da5af624c4de058ac64341203f8b68d946324a471";
    private static final String rootCerEnSHARoot="b695b64342fac66d2a6f48df944c395705eec37911416836edecfe9a018fa13828fcf71046662e4d1e1ab11a4ec6d1c09588b0c9ff318b3303dbb7837b3e20845eedb25628a7f8e0b9407137c5cb470e972a68c022956215db47d9f5d02bff824bc9ad3ede4cdb9080503f098a8400ec300a3d18cdfbfd2a599a2395172c459e1f6e43796d0c5c98fe48a7c523475c5efd6ee71eb4f66845d186835ba28a8db1e32980fe257188adbebc8fac52964baa518de4133119e84e4d9fdbacb36ad5bc395471ca7a7a7f90dd7d1d80d981bb5926c211fee693e2f780e465fb34370e2980704daf38862e9e7f57af9e17aeeb1ccb28215fb61cd8e7a20422f9d3dad8cb";
    private static final String rootCerVersign="af240808297a359e600caae74b3b4edc7cbc3c451cbb2be0fe2902f95708a364851527f5f1adc831895d22e82aaaa642b38ff8b955b7b1b74bb3fe8f7e0757ecef43db66621561cf600da4d8def8e0c362083d5413eb49ca59548526e52b8f1b9febf5a191c23349d843636a524bd28fe870514dd189697bc770f6b3dc1274db7b5d4b56d396bf1577a1b0f4a225f2af1c926718e5f40604ef90b9e400e4dd3ab519ff02baf43ceee08beb378becf4d7acf2f6f03dafdd759133191d1c40cb7424192193d914feac2a52c78fd50449e48d6347883c6983cbfe47bd2b7e4fc595ae0e9dd4d143c06773e314087ee53f9f73b8330acf5d3f3487968aee53e82515";



    /**
     * Carries the socket factory together with the exact trust manager inside it, so a caller that
     * needs both gets matching objects.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Returns a fresh array on each call. isIgnoreSslError matches the host of a failing WebView
     * URL exactly against these names; subdomains or ports are not matched.
     */
    public String[] getWebViewSSLHost(){
       return new String[]{"asia.bank.example","mobilehk.bank.example","am.bank.example","eu.bank.example","m.bank-id.example"
                ,"opay.bank.example"};
    }


    /**
     * The key managers are always null here, because prepareKeyManager returns null for null
     * input. SSLContext.init then uses its default key managers, so this code supplies no client
     * certificate of its own.
     */
    public SSLParams getSslSocketFactory() {
        SSLParams sslParams = new SSLParams();
        try {
            KeyManager[] keyManagers = prepareKeyManager(null,null);

            // The checked setup exceptions are rethrown as AssertionError, so a platform without
            // TLS or a default trust store fails loudly instead of returning a half-built
            // SSLParams.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            CustomTrustManager trustManager = new CustomTrustManager(platformTrustManager());
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;

            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust store. The
     * first X509TrustManager it offers becomes the fallback used when pinning is off.
     */
    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No default X509TrustManager");
    }


    /**
     * Loads a BKS client key store and uses the same password for the store and for the key
     * entries. It returns null on null input or on any failure after printing the stack trace, so
     * callers cannot tell failure from "no client key".
     */
    private KeyManager[] prepareKeyManager(InputStream bksFile, String password) {
        try {
            if (bksFile == null || password == null){
                return null;
            }

            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore,password.toCharArray());

            return keyManagerFactory.getKeyManagers();

        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) { // Just in case something else goes unexpected.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the platform trust manager so the pinning flag is read on every handshake, not once
     * when the factory is built.
     */
    private class CustomTrustManager implements X509TrustManager {

        private final X509TrustManager platformTrustManager;

        CustomTrustManager(X509TrustManager platformTrustManager) {
            this.platformTrustManager = platformTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        /**
         * With pinning off, the whole decision is the platform's. With pinning on, the platform
         * check is not called, and trust rests only on the pinned moduli, the signature links and
         * validity dates below.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if(!ICBCPayHelper.isOpenSSLPinning){
                platformTrustManager.checkServerTrusted(chain, authType);
                return;
            }
            // These throw IllegalArgumentException rather than CertificateException, so a null or
            // empty chain surfaces as a runtime error in the handshake.
            if (chain == null) {
                throw new IllegalArgumentException("X509Certificates is null");
            }
            if (!(chain.length > 0)) {
                throw new IllegalArgumentException("X509Certificates is empty");
            }
            // The last element is treated as the root; its dates are checked first, so an expired
            // root fails before any modulus parsing.
            X509Certificate lastcert=chain[chain.length-1];
            lastcert.checkValidity();
            // the RSA modulus of the chain's root must match one of the pinned roots
            String rootModulus="";
            // The modulus is cut out of the public key's toString text. For example,
            // "...modulus=ab12cd,public exponent=10001" gives "ab12cd". If no comma follows,
            // substring(0, -1) throws StringIndexOutOfBoundsException, which propagates out of
            // this check.
            rootModulus=lastcert.getPublicKey().toString();
            rootModulus=rootModulus.substring(rootModulus.indexOf("modulus=")+8);
            rootModulus=rootModulus.substring(0,rootModulus.indexOf(","));
            // isUntrusted is true only when the parsed modulus matches none of the six pinned
            // values.
            boolean isUntrusted=!rootModulus.equalsIgnoreCase(rootCerBaltimore) && !rootModulus.equalsIgnoreCase(rootCerDigiEV) && !rootModulus.equalsIgnoreCase(rootCerEn)  && !rootModulus.equalsIgnoreCase(rootCerEnSHARoot)  && !rootModulus.equalsIgnoreCase(rootCerVersign)
                    && !rootModulus.equalsIgnoreCase(rootCerDigiGlobal);
            if(isUntrusted){
                throw new CertificateException("CertificateError root certificate is untrusted");
            }
            // Writes the accepted modulus to the error log under a fixed tag.
            Log.e("srdtag","checkServerTrusted: ---------------------------------------"+rootModulus);
            lastcert.checkValidity();
           // each certificate must be signed by the next one in the chain
           for (int i = 0; i < chain.length; i++) {
                X509Certificate cert = chain[i];
                if (i < chain.length - 1) {
                            try {
                                cert.verify(chain[i + 1].getPublicKey());
                            } catch (NoSuchAlgorithmException e) {
                                throw new CertificateException(e);
                            } catch (SignatureException e) {
                                throw new CertificateException(e);
                            } catch (NoSuchProviderException e) {
                                throw new CertificateException(e);
                            } catch (InvalidKeyException e) {
                                throw new CertificateException(e);
                            }
                }
                cert.checkValidity();
           }

        }

        /**
         * Returns an empty array, so no acceptable issuers are advertised to peers.
         */
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Cancelling first stops the WebView from loading the page in every case. The dialog is then
     * shown only when isIgnoreSslError returns false.
     */
    public void handleSSLError(Activity activity, SslErrorHandler handler, SslError error){

        handler.cancel();
        if(INSTANCE.isIgnoreSslError(error)){
            return;
        }
        INSTANCE.showSSLErrorTipDialog(activity);
    }

    /**
     * Matches exact language tags; null or any other value falls back to the English text.
     */
    private String getSslErrorTip(String curLang){
        String tips = "According to the security check, your network or device may not be secure. Please use this service on trusted networks and devices.";
        if("zh-CN".equals(curLang)){
            tips = "我们检测到您当前的网络或设备存在安全隐患，请您在可信的网络及设备上使用此服务。";
        }else if("zh-TW".equals(curLang)){
            tips = "我們檢測到您當前的網絡或設備存在安全隱患，請您在可信的網絡及設備上使用此服務。";
        }else if("th-TH".equals(curLang)){
            tips = "\u0e15\u0e23\u0e27\u0e08\u0e1e\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2a\u0e35\u0e48\u0e22\u0e07\u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e1a\u0e19\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e2b\u0e23\u0e37\u0e2d\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e02\u0e2d\u0e07\u0e17\u0e48\u0e32\u0e19\u0e43\u0e19\u0e02\u0e13\u0e30\u0e19\u0e35\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23\u0e1a\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e13\u0e4c\u0e41\u0e25\u0e30\u0e40\u0e04\u0e23\u0e37\u0e2d\u0e02\u0e48\u0e32\u0e22\u0e17\u0e35\u0e48\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e16\u0e37\u0e2d\u0e44\u0e14\u0e49";
        }
        return tips;
    }

    /**
     * Uses the same language tags as getSslErrorTip, so the button text and the message always
     * come from the same language branch.
     */
    private String getConfirmBtnText(String curLang){
        String tips = "Confirm";
        if("zh-CN".equals(curLang)){
            tips = "确定";
        }else if("zh-TW".equals(curLang)){
            tips = "確定";
        }else if("th-TH".equals(curLang)){
            tips = "ยืนยัน";
        }
        return tips;
    }
    /**
     * The language comes from the "lang_icbc" preference. Tapping the confirm button finishes the
     * activity. Any exception while reading preferences or showing the dialog is caught, so
     * handleSSLError still returns normally.
     */
    private void showSSLErrorTipDialog(Activity activity) {
        try {
            String curLang = OperateSharePreferences.getInstance().getString("lang_icbc");
            String sslErrorTip = getSslErrorTip(curLang);
            String confirm = getConfirmBtnText(curLang);
            PromptManager.getInstance().showCommonDialog(activity, "",sslErrorTip
                    , confirm,"",false
                    , new PromptManager.SimpleDialogCallback() {
                @Override
                public void onOkClick() {
                    activity.finish();
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Returns false only when pinning is on and the error's host is listed. For example,
     * "opay.bank.example" with pinning on gives false and the dialog appears; with pinning off, or
     * for an unlisted host, it gives true. A null URL or a parse failure also gives true.
     */
    private boolean isIgnoreSslError(SslError error){
        try{
            Uri parse = Uri.parse(error.getUrl());
            String host = parse.getHost();
            boolean isSSLHost = Arrays.asList(INSTANCE.getWebViewSSLHost()).contains(host);
            if(ICBCPayHelper.isOpenSSLPinning && isSSLHost){
                return false;
            }
        }catch (Exception e){
            return true;
        }
        return true;
    }

}
