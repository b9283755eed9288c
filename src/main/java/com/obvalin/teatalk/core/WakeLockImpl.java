/*
 * Adapts an Android PowerManager.WakeLock to ICinWakeLock by forwarding each call to the wrapped
 * lock.
 */
package com.obvalin.teatalk.core;

import android.os.PowerManager;

import com.dalnetix.cinclient.ICinWakeLock;

/**
 * 封装原来的PowerManager.WakeLock 对象
 */
public class WakeLockImpl implements ICinWakeLock {
    private PowerManager.WakeLock wakeLock;

    /**
     * Only release checks for null; the other methods call the wrapped lock directly.
     */
    public WakeLockImpl(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void acquire() {
        wakeLock.acquire();
    }

    @Override
    public void acquire(long timeout) {
        wakeLock.acquire(timeout);
    }

    @Override
    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    @Override
    public void release() {
        // Skips a null lock or one that is not held, so extra release calls never reach
        // PowerManager.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

}
