package com.talmetec.event;

/**
 * Posted when an online application has been submitted.
 */
public class ApplyOnlineEvent {
    private boolean success;

    public ApplyOnlineEvent(boolean success) {
        this.success = success;
    }
}
