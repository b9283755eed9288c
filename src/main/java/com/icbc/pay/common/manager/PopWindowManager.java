package com.icbc.pay.common.manager;

import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's open popup windows, one per window class (keyed by its simple name).
 */
public class PopWindowManager {

    private static final PopWindowManager INSTANCE = new PopWindowManager();

    private final Map<String, PopupWindow> windows = new HashMap<>();

    public static PopWindowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String name, PopupWindow window) {
        windows.put(name, window);
    }
}
