package com.obvalin.feiliao.utils.media.voice;

/**
 * Events of a voice recording. onAmrBufferOutput gets each encoded piece as it is written, with
 * the milliseconds of speech it holds and its size in bytes.
 */
public interface IVoiceChatRecorderEventListener {

    void onRecordingStarted();

    void onRecordingFailed();

    void onRecordingStopped();

    void onVoiceLevelNotify(int vlevel);

    void onAmrBufferOutput(byte[] buffer, int outSize, int grtSize);
}
