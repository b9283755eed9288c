/*
 * Stand-in for com.ibm.pkcs11.PKCS11Exception of IBM's PKCS#11 Java wrapper (no registry serves
 * it): the exception carries the PKCS#11 return code.
 */
package com.ibm.pkcs11;

public class PKCS11Exception extends Exception {

    private final int code;

    public PKCS11Exception(int code) {
        super("PKCS#11 error 0x" + Integer.toHexString(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
