/*
 * Static helpers over the system AudioManager for call audio: toggling the speakerphone, muting
 * the microphone, and saving then restoring the previous audio mode. All methods share one lazily
 * fetched AudioManager and an initialized flag. initSpeaker records the prior mode and speaker
 * state, and finishSpeaker puts them back. The speaker and mute setters also fetch the manager on
 * first use, but record only the prior mode.
 */
package com.obvalin.teatalk.utils;

import android.content.Context;
import android.media.AudioManager;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;

/**
 * 音频驱动类
 * 
 */
public class AudioSupport {
    /**
     * Set only after audioManager is assigned, so a true value means the manager exists.
     */
    private static boolean initialized = false;

    private static AudioManager audioManager = null;

    private static int previousMode;

    /**
     * Captured only by initSpeaker; until that runs it stays false, which finishSpeaker would then
     * restore.
     */
    private static boolean previousSpeakerphoneOn;

    /**
     * 站位对象
     */
    public AudioSupport() {
    }

    /**
     * 切换扬声器
     * 
     * @return 值为1时，关扬声器。values为2时，开扬声器。为0时未初始化
     */
    public static int switchSpeaker() {
        // Gives 0 only before any initialization; otherwise a speaker that is off is turned on and
        // yields 2, and one that is on is turned off and yields 1.
        if (!initialized)
            return 0;
        if (!audioManager.isSpeakerphoneOn()) {
            speakOnTrue();
            return 2;
        } else {
            speakOnFalse();
            return 1;
        }
    }

    /**
     * 判断是否是扬声器模式
     * 
     * @return values为true是开扬声器模式,false为关扬声器模式
     */
    public static boolean isHandsfree() {
        if (!initialized)
            return false;
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * 开启扬声器
     * 
     */
    @SuppressWarnings("static-access")
    public static int speakOnTrue() {
        try {

            // Returns 2 when the manager already exists; the first call fetches it, records the
            // prior mode, marks the class initialized and returns 0, as does any exception.
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);
                Trace.T(AudioManager.MODE_IN_COMMUNICATION);
                return 2;
            } else {
                audioManager = (AudioManager) RCSAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
                previousMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(true);
                initialized = true;
                Trace.T(AudioManager.MODE_IN_COMMUNICATION);
                return 0;
            }
        } catch (Exception e) {
            Trace.T("error " + e.getMessage());
            return 0;
        }
    }

    /**
     * 关闭扬声器
     * 
     */
    @SuppressWarnings("static-access")
    public static int speakOnFalse() {
        try {
            if (audioManager != null) {
                // Turning the speaker off switches to in-call mode, whereas turning it on uses
                // communication mode.
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(false);
                return 1;
            } else {
                audioManager = (AudioManager) RCSAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
                previousMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(false);
                initialized = true;
                Trace.T((long) AudioManager.MODE_IN_CALL);
                return 0;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 设置麦克风静音
     * 
     */
    @SuppressWarnings("static-access")
    public static int micMute(boolean mute) {
        try {
            if (audioManager != null) {
                audioManager.setMicrophoneMute(mute);
            } else {
                audioManager = (AudioManager) RCSAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
                previousMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setMicrophoneMute(mute);
                initialized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns 0, whether the manager existed, was fetched now or threw.
        return 0;
    }

    /**
     * 是否关闭麦克风
     * 
     */
    public static boolean isMicMute() {
        try {
            if (audioManager != null) {
                return audioManager.isMicrophoneMute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False both when no manager has been fetched yet and when the query throws.
        return false;
    }

    /**
     * 初始化扬声器，记录系统之前的状态
     * 
     */
    @SuppressWarnings("static-access")
    public static void initSpeaker() {
        if (audioManager == null) {
            audioManager = (AudioManager) RCSAppContext.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        previousMode = audioManager.getMode();
        previousSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        // After saving the prior state, the call starts in in-call mode with the speaker off.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        audioManager.setSpeakerphoneOn(false);
        initialized = true;
    }

    public static boolean isWiredHeadsetOn() {
        if (audioManager != null) {
            return audioManager.isWiredHeadsetOn();
        } else {
            return false;
        }
    }

    /**
     * 恢复系统之前的状态
     * 
     */
    @SuppressWarnings("static-access")
    public static void finishSpeaker() {
        if (audioManager != null) {
            // Restores only what was recorded; initialized stays true, so later calls keep working
            // on the same manager.
            if (initialized) {
                audioManager.setMode(previousMode);
                audioManager.setSpeakerphoneOn(previousSpeakerphoneOn);
            }
        }
    }
}
