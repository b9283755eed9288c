/*
 * Hands out its value at most once: the caller that wins the compareAndSet gets it, and every
 * later call clears the field and returns null.
 */
package com.zenmeno.commonlib.model.pkg;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息拦截，UI侧使用后抛出的值设为null，仅消费一次
 */
public class Event<T> {
    private AtomicBoolean isUsed = new AtomicBoolean(false);
    /**
     * Creation time in milliseconds; not read within this class.
     */
    private long time = System.currentTimeMillis();

    public Event(T value) {
        this.value = value;
    }

    private volatile T value;

    public T getValue() {
        if (isUsed.compareAndSet(false, true)) {
            return value;
        }
        value = null;
        return value;
    }
}
