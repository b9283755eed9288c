package com.talmetec.event;

/**
 * Asks the open screens to act on the given code.
 */
public class ActivityManagerEvent {
    private int code;

    public ActivityManagerEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
