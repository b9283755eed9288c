package com.brimevio.main.hyperlandmark.pkg;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a value so only one consumer can take it, even when the same instance is delivered again.
 */
public class Event<T> {
    private AtomicBoolean isUsed = new AtomicBoolean(false);
    private volatile T value;

    public Event(T value) {
        this.value = value;
    }

    /**
     * Hands out the value only on the first call; later calls clear it and return null.
     */
    public T getValue() {
        // compareAndSet lets exactly one caller win, even across threads; every other call gets
        // null.
        if (isUsed.compareAndSet(false, true)) {
            return value;
        } else {
            value = null;
            return value;
        }
    }
}
