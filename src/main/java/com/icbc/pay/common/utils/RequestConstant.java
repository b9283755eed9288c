package com.icbc.pay.common.utils;

/**
 * Request settings of the e-Pay SDK.
 */
public class RequestConstant {

    /**
     * Environment codes as ICBCPayHelper.setEnvironmentInit takes them (0 internal test, 1
     * external test (UAT), 2 production), and the encryption type each uses.
     */
    public static class Version {
        public static final int UAT_TEST = 1;
        public static final int ONLINE_VERSION = 2;
        public static final int UAT_ENCRYPT_TYPE = 1;
        public static final int OTHER_ENCRYPT_TYPE = 0;
    }
}
