/*
 * Holds the current SdkConfig for the whole process in one eagerly created instance. The field is
 * null until setSdkConfig runs.
 */
package com.icbc.pay.common.utils;

/**
 * Holds the e-Pay environment that ICBCPayHelper set last.
 */
public class SdkEnvironment {

    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    /**
     * Volatile so a config set on one thread is visible to readers on other threads.
     */
    private volatile SdkConfig sdkConfig;

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
