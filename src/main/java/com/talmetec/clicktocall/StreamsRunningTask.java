package com.talmetec.clicktocall;

import com.talmetec.R;

/** The call's streams up: its timer runs, and the speaker button shows the sound's way. */
final class StreamsRunningTask implements Runnable {
    private final InCallActivity activity;

    StreamsRunningTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.updateCallTimers();
        activity.speakerButton.setImageResource(activity.speakerOn ? R.drawable.sk_speaker_on : R.drawable.sk_speaker_off);
    }
}
