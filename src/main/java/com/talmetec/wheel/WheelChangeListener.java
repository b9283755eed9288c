package com.talmetec.wheel;

/** Told when a wheel turns to another item. */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
