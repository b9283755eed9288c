/*
 * Stand-in for com.fort.andJni.JniLib1717145506, the native packer of the ICBC e-Pay SDK. The
 * packed method bodies live in a native library that is not in this tree; this plain stand-in
 * lets the Java shells run: each call does nothing and answers the type's default value.
 */
package com.fort.andJni;

public class JniLib1717145506 {

    public static void cV(Object... args) {
    }

    public static boolean cZ(Object... args) {
        return false;
    }

    public static int cI(Object... args) {
        return 0;
    }

    public static Object cL(Object... args) {
        return null;
    }
}
