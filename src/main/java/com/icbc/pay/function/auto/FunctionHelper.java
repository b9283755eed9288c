package com.icbc.pay.function.auto;

/**
 * Settings of the registration and card-binding screens: IMAGEPATH is the address the card logos
 * are loaded from (empty until the server names one; the screens then use their own icons).
 */
public class FunctionHelper {

    public static String IMAGEPATH = "";
}
