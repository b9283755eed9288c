package com.talmetec.clicktocall;


/** Ten seconds after the call screen opened: its timer, or the screen closes when the call is gone. */
final class StartupDelayTask implements Runnable {
    private final InCallActivity activity;

    StartupDelayTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (CallHelper.getCore().getCallsNb() == 0) {
            activity.finish();
            return;
        }
        activity.updateCallTimers();
    }
}
