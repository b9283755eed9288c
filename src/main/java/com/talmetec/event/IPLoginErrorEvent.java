package com.talmetec.event;

/**
 * Posted when the automatic login by the mobile network's IP fails.
 */
public class IPLoginErrorEvent {
}
