package com.icbc.pay.common.utils;

/**
 * The listener name and type the host app announces with ICBCPayHelper.setListenerStatus.
 */
public class InterfaceUtils {

    public static String LISTENER_NANME;

    public static String LISTENER_TYPE;
}
