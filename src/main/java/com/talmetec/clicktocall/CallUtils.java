package com.talmetec.clicktocall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.linphone.core.LinphoneCall;

/** What the call screens share: the state of a call, the sound after the calls, the keys during one. */
public final class CallUtils {
    private CallUtils() {
    }

    /** A call answered (or being updated), with its streams up. */
    public static boolean isCallRunning(LinphoneCall call) {
        if (call == null) {
            return false;
        }
        LinphoneCall.State state = call.getState();
        return state == LinphoneCall.State.Connected || state == LinphoneCall.State.CallUpdatedByRemote
                || state == LinphoneCall.State.UpdatedByRemote || state == LinphoneCall.State.StreamsRunning
                || state == LinphoneCall.State.Updating;
    }

    /** No calls left: the sound goes back to normal, the speaker off. */
    public static void onCallsEnded(Application application) {
        AudioManager audio = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        audio.setSpeakerphoneOn(false);
        audio.setMode(AudioManager.MODE_NORMAL);
    }

    /** Keys a call screen takes without doing anything: back does not leave a call. */
    public static boolean isHandledKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /** The volume keys set the call's volume; other keys are not handled. */
    public static boolean handleKey(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, keyCode == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        return true;
    }
}
