package com.icbc.pay.function.auto.event;

/**
 * Posted on the SDK's event bus when the e-Pay registration ends; the screens of the flow close on
 * a successful one.
 */
public class AutoEvent {

    private final boolean success;

    public AutoEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
