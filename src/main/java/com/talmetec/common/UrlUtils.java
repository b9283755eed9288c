package com.talmetec.common;

import android.util.Patterns;

/** Checks of links given by the server before they are opened. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** An http or https address, or a bare web address. */
    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
