package com.icbc.pay.common.utils;

/**
 * Keys of the extras that carry a caller's parameters to the e-Pay pages.
 */
public class ICBCConstant {

    public static class WebViewConstant {
        public static final String WEB_PARAMS = "web_params";
        public static final String WEB_PARAMS_ParamsInfo = "web_params_info";
    }

    public static class WebviewEvent {
        public static final String ICBC_MOBILE_WEB_CONTENT_TYPE = "icbc_mobile_web_content_type";
    }
}
