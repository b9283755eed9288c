/*
 * Stand-in for com.ixmeto.sdk.util.AmountUtils of the BOC Macau cashier (AAS) SDK, whose code is
 * not in this tree: amounts come from the cashier's server in cents (avos) and are shown in
 * patacas with two decimals.
 */
package com.ixmeto.sdk.util;

import java.math.BigDecimal;
import java.math.BigInteger;

public class AmountUtils {

    /** "1050" gives "10.50"; text that is not a whole number of cents throws. */
    public static String defChangeF2Y(String amount) throws Exception {
        return new BigDecimal(new BigInteger(amount.trim()), 2).toPlainString();
    }
}
