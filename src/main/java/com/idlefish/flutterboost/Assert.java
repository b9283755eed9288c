/*
 * Static checks that throw AssertionError when a condition does not hold; every assert method ends
 * up in assertTrue and then fail, so message handling lives in one place.
 */
package com.idlefish.flutterboost;

public class Assert {
    protected Assert() {
    }

    public static void assertTrue(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }

    }

    public static void assertTrue(boolean condition) {
        assertTrue(null, condition);
    }

    public static void assertFalse(String message, boolean condition) {
        assertTrue(message, !condition);
    }

    public static void assertFalse(boolean condition) {
        assertFalse(null, condition);
    }

    /**
     * A null message gives an AssertionError with no detail message, whereas passing null to the
     * Object-taking constructor would set the text "null".
     */
    public static void fail(String message) {
        if (message == null) {
            throw new AssertionError();
        } else {
            throw new AssertionError(message);
        }
    }

    public static void fail() {
        fail(null);
    }

    public static void assertNotNull(Object object) {
        assertNotNull(null, object);
    }

    public static void assertNotNull(String message, Object object) {
        assertTrue(message, object != null);
    }

    /**
     * The default message is built from toString only when the object is non-null, so a null
     * argument returns without calling it.
     */
    public static void assertNull(Object object) {
        if (object != null) {
            assertNull("Expected: <null> but was: " + object.toString(), object);
        }

    }

    public static void assertNull(String message, Object object) {
        assertTrue(message, object == null);
    }
}
