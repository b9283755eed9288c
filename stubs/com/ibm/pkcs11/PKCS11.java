/*
 * Stand-in for com.ibm.pkcs11.PKCS11 of IBM's PKCS#11 Java wrapper (no registry serves it): only
 * the flag printer that PKCS11Object uses.
 */
package com.ibm.pkcs11;

public class PKCS11 {

    /**
     * Names the set bits of code from the parallel tables, joined with separator; bits without a
     * name are printed in hex.
     */
    public static String flagsToString(Integer code, int[] flags, String[] names, String separator) {
        int rest = code.intValue();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < flags.length; ++i) {
            if ((rest & flags[i]) != 0) {
                if (out.length() > 0) {
                    out.append(separator);
                }
                out.append(names[i]);
                rest &= ~flags[i];
            }
        }
        if (rest != 0 || out.length() == 0) {
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append("0x").append(Integer.toHexString(rest));
        }
        return out.toString();
    }
}
