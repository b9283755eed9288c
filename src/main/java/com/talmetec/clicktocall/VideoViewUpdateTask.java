package com.talmetec.clicktocall;


/** Shows the call in video or in audio, as it is now. */
final class VideoViewUpdateTask implements Runnable {
    private final InCallActivity activity;

    VideoViewUpdateTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.videoEnabled) {
            activity.switchToVideo();
        } else {
            activity.switchToAudio();
        }
    }
}
