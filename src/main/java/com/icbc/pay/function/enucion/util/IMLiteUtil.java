package com.icbc.pay.function.enucion.util;

/**
 * The state of the SDK's long-lived IM link, as the diagnostics report it: "1" connected, "0" not.
 * The app never starts the IM link, so it reads "0" until one reports itself connected.
 */
public class IMLiteUtil {

    private static final IMLiteUtil INSTANCE = new IMLiteUtil();

    private volatile boolean connected;

    public static IMLiteUtil getSingleton() {
        return INSTANCE;
    }

    public String getConnStatus() {
        return connected ? "1" : "0";
    }
}
