package com.obvalin.feiliao.utils.media.voice;

/**
 * Events of playing a voice clip.
 */
public interface IVoiceChatPlayerEventListener {

    void onPlayStarted();

    /**
     * The clip ended, or was stopped (byUser true).
     */
    void onPlayStopped(boolean byUser);

    void onPlayFailed();
}
