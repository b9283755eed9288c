/*
 * Debounces taps: a call within 444 ms of the last accepted one reports a fast click.
 */
package com.brimevio.main.hyperlandmark;

public class ClickUtils {
    private static final int MIN_DELAY_TIME = 444;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the window forward.
        lastClickTime = currentTime;
        return false;
    }
}
