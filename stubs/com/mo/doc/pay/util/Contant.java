// Stand-in for the parts of the BOC Macau DocPay app-to-app pay SDK (com.mo.doc.pay) that are not in
// this tree; no registry serves the SDK. The BOC Macau app it hands orders to is a payment host.
package com.mo.doc.pay.util;

/** The package of the BOC Macau app that takes the orders, production or UAT. */
public final class Contant {
    /** The production BOC Macau app (the package the pay screens check for too). */
    public static final String pakageName_pro = "com.bocmacau.com";
    /** The UAT build's package is not known here: in UAT mode the app counts as not installed. */
    public static final String pakageName_uat = "";
    public static boolean isUAT = false;
    public static String pakageName = pakageName_pro;

    private Contant() {
    }
}
