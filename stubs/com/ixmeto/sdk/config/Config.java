/*
 * Stand-in for com.ixmeto.sdk.config.Config, the settings of the BOC Macau cashier (AAS) SDK,
 * whose code is not in this tree: LOCALES is the cashier's language ("ZH" or "EN"), as the
 * merchant last passed it to BocAasPayManager.showPayView.
 */
package com.ixmeto.sdk.config;

public class Config {

    public static String LOCALES = "ZH";
}
