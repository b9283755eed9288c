package com.talmetec.clicktocall;

import android.os.CountDownTimer;

/** The caller adds video: asks whether to take it; unanswered for 30 seconds, the call goes on without it. */
final class VideoRequestTask implements Runnable {
    private final InCallActivity activity;

    VideoRequestTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showAcceptCallUpdateDialog();
        activity.autoDismissTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                activity.acceptCallUpdate();
            }
        }.start();
    }
}
