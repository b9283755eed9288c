package com.talmetec.clicktocall;

/**
 * Waits for LinphoneService to have made the core, then, on the main thread, has incoming calls
 * open the call screen and lets the hotline button be used.
 */
final class ServiceStarterThread extends Thread {
    private final ClickToCallActivity activity;

    ServiceStarterThread(ClickToCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!LinphoneService.isReady()) {
            try {
                sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.handler.post(new Runnable() {
            public void run() {
                ClickToCallActivity.openInCallScreen();
                activity.enableHotlineButton();
                activity.serviceThread = null;
            }
        });
    }
}
