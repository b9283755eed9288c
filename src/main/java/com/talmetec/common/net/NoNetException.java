/*
 * Signals no network; because it extends SocketTimeoutException, handlers for that type also catch
 * it.
 */
package com.talmetec.common.net;

import com.talmetec.common.GR;

import java.net.SocketTimeoutException;

/**
 * 无网
 */
public class NoNetException extends SocketTimeoutException {
    public NoNetException() {
        super(GR.string.buddyCommon_tipCheckNetwork);
    }
}
