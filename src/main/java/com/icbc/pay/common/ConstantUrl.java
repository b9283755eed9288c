package com.icbc.pay.common;

import com.icbc.pay.common.utils.BuildConfig;

/**
 * Addresses of the e-Pay server's pages; COMMON_DOMAIN ends with "/".
 */
public class ConstantUrl {

    public static final String COMMON_DOMAIN = BuildConfig.ICBCPAY_BASE_URL;
}
