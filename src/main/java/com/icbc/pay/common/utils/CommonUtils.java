package com.icbc.pay.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the e-Pay pages keep between screens; ICBCPayHelper.quit clears them.
 */
public class CommonUtils {

    private static final Map<String, Object> savedData = new HashMap<>();

    public static Map<String, Object> getSavedData() {
        return savedData;
    }
}
