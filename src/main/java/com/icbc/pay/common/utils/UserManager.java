package com.icbc.pay.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in e-Pay user's session values. clearAll forgets them (ICBCPayHelper.clearData and
 * quit call it with their own class as the caller).
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private final Map<String, String> values = new HashMap<>();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearAll(Class<?> caller) {
        values.clear();
    }
}
