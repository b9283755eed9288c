package com.talmetec.common;

import android.content.Context;

public final class DimenUtil {
    private DimenUtil() {
    }

    /** dp to whole pixels for the screen's density, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
