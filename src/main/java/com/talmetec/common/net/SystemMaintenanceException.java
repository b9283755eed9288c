/*
 * Subclass of SocketTimeoutException, so any catch or instanceof test for socket timeouts also
 * matches it.
 */
package com.talmetec.common.net;

import java.net.SocketTimeoutException;

/**
 * 服务器维护
 */
public class SystemMaintenanceException extends SocketTimeoutException {
    public SystemMaintenanceException() {
    }

    public SystemMaintenanceException(String reason) {
        super(reason);
    }
}
