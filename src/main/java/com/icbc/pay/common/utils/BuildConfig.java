package com.icbc.pay.common.utils;

/**
 * Build settings of the e-Pay SDK. The e-Pay server's address and key files are not in this tree:
 * ICBCPAY_BASE_URL is a placeholder and the key paths stay blank.
 */
public class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String SDK_VERSION = "1.0.0";

    public static final int PROJECT_NAME = ProjectName.PROJECT_EPAY;

    public static final String ICBCPAY_BASE_URL = "https://epay.bank.example/";

    public static final String ICBCPAY_ITEM_NAME = "epay";

    public static final String ICBCPAY_PUB_KEY = "";

    public static final String ICBCPAY_PRO_KEY = "";

    /** Set by ICBCPayHelper.setEnvironment: true only in the internal test environment. */
    public static boolean isDebug = false;

    public static boolean isIM = true;

    public static boolean isEkycVersion = true;
}
