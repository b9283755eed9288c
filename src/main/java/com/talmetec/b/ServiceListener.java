package com.talmetec.b;

/**
 * Whoever opens a service screen for one service number tells it, through this, which kind of
 * number it is.
 */
public interface ServiceListener {
    ServiceType getServiceType();
}
