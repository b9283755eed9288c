/*
 * Passes the conversion to DimenUtil, so both round identically.
 */
package com.talmetec.common;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DimenUtil.dpToPx(context, dp);
    }
}
