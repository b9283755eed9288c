/*
 * Converts dp to pixels and reads the screen width, both from the display metrics.
 */
package com.talmetec.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen and dimension helpers for pop-up windows and margins.
 */
public class SizeUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5, so 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
