// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served; the Flutter engine is a
// stand-in too): routes, events and page containers as far as the app calls them.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
