package com.icbc.pay.common.utils;

/**
 * The SDK's HTTP client settings: whether server certificates are pinned (HttpsProductUtils checks
 * the chain against its built-in roots only while pinning is on).
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private volatile boolean openSSLPinning = true;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public void enableOpenSSLPinning() {
        openSSLPinning = true;
    }

    public void disabledOpenSSLPinning() {
        openSSLPinning = false;
    }

    public boolean isOpenSSLPinning() {
        return openSSLPinning;
    }
}
