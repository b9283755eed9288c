/*
 * Callback that receives an event name and a map of string-keyed arguments.
 */
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String name, Map<String, Object> args);
}
