/*
 * Posted to switch the call screen between its video and audio layouts for a given call.
 */
package com.talmetec.clicktocall;

import org.linphone.core.LinphoneCall;

/** The call went to video or back to audio: the screen follows. */
final class VideoSwitchTask implements Runnable {
    private final InCallActivity activity;
    private final boolean video;
    private final LinphoneCall call;

    VideoSwitchTask(InCallActivity activity, boolean video, LinphoneCall call) {
        this.activity = activity;
        this.video = video;
        this.call = call;
    }

    public void run() {
        // Video needs both the flag and a running call; an ended or unanswered call falls back to
        // audio even when video is true.
        if (CallUtils.isCallRunning(call) && video) {
            activity.switchToVideo();
        } else {
            activity.switchToAudio();
        }
    }
}
