package com.talmetec.clicktocall;


/** Brings the call screen's timer up to date. */
final class CallUiUpdateTask implements Runnable {
    private final InCallActivity activity;

    CallUiUpdateTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.updateCallTimers();
    }
}
