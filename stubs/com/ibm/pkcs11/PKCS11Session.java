/*
 * Stand-in for com.ibm.pkcs11.PKCS11Session of IBM's PKCS#11 Java wrapper (no registry serves it):
 * the token session an object lives in. No token is reached here.
 */
package com.ibm.pkcs11;

public abstract class PKCS11Session {
}
