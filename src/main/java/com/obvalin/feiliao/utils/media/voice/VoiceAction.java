/*
 * Runs at most one player thread at a time, linked to the caller through playThread under this
 * object's lock. startPlay stops any current clip and captures the listener and stream choice. It
 * then starts a PlayThread that reads the header, opens a decode session and an AudioTrack, and
 * decodes frame by frame until the end of the file or its stopped flag. StopPlay only flags the
 * thread; the thread itself frees the file, track and session and reports the outcome.
 */
package com.obvalin.feiliao.utils.media.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays one AMR voice clip at a time: the frames are decoded and written to an AudioTrack (8 kHz
 * mono) on a player thread. The listener hears when play starts, stops or fails.
 */
public class VoiceAction {

    private static final String TAG = VoiceAction.class.getSimpleName();

    private static VoiceAction instance;

    private IVoiceChatPlayerEventListener playerListener;
    /**
     * Volatile so that isPlaying, which takes no lock, sees the latest value; it is null whenever
     * nothing plays or a stop has been asked for.
     */
    private volatile PlayThread playThread;
    /**
     * Read when a clip starts to choose its stream, so a mode switch leaves a playing track's
     * stream as it is.
     */
    private boolean handset = false;

    public static synchronized VoiceAction getInstance() {
        if (instance == null) {
            instance = new VoiceAction();
        }
        return instance;
    }

    public void setPlayerListener(IVoiceChatPlayerEventListener listener) {
        this.playerListener = listener;
    }

    /**
     * Turns false as soon as StopPlay runs, even while the old thread is still finishing a frame
     * and releasing resources.
     */
    public boolean isPlaying() {
        return playThread != null;
    }

    /**
     * true plays through the earpiece, false through the loudspeaker; applies at once.
     */
    public void switchPlayerMode(boolean handset) {
        this.handset = handset;
        // Without an app context the choice is still stored for the next startPlay; only the audio
        // routing is skipped.
        Context context = RCSAppContext.getInstance() != null ? RCSAppContext.getInstance().getContext() : null;
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMode(handset ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(!handset);
        }
    }

    /**
     * Starts playing the clip at filePath, encoded in the AMR mode amrMode.
     */
    public synchronized void startPlay(final String filePath, final int amrMode) {
        // The previous clip is stopped as not by the user, so its listener hears
        // onPlayStopped(false) from its own thread, possibly after this clip starts.
        StopPlay(false);
        // Captured now, so a setPlayerListener call during play affects only later clips.
        final IVoiceChatPlayerEventListener listener = playerListener;
        final int stream = handset ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
        PlayThread thread = new PlayThread() {
            @Override
            public void run() {
                boolean failed = false;
                long session = 0;
                AudioTrack track = null;
                FileInputStream in = null;
                try {
                    in = new FileInputStream(filePath);
                    byte[] header = new byte[VoiceTools.AMR_HEADER.length];
                    // A file shorter than the header fails through the IOException path and
                    // onPlayFailed.
                    if (in.read(header) != header.length) {
                        throw new IOException("not an AMR file");
                    }
                    session = OpenCoreAmr.openDecodeSession();
                    OpenCoreAmr.decodeSessionSetAmrMode(session, amrMode);
                    int minSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
                    track = new AudioTrack(stream, 8000, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 3200), AudioTrack.MODE_STREAM);
                    track.play();
                    if (listener != null) {
                        listener.onPlayStarted();
                    }
                    // one frame: its mode byte tells its size
                    byte[] frame = new byte[64];
                    // stopped is checked once per frame, so a stop takes effect after at most the
                    // frame being decoded.
                    while (!stopped) {
                        int mode = in.read();
                        if (mode < 0) {
                            break;
                        }
                        // Bits 3 to 6 of the mode byte give the frame type: for example, (0x3C >>
                        // 3) & 0x0F = 7. Types 8 and above are taken as the bare mode byte.
                        int ft = (mode >> 3) & 0x0F;
                        int size = ft < 8 ? OpenCoreAmr.getFrameSizeByAmrMode(ft) : 1;
                        frame[0] = (byte) mode;
                        int got = size > 1 ? in.read(frame, 1, size - 1) : 0;
                        // A truncated last frame ends play as a normal stop, not a failure.
                        if (got < size - 1) {
                            break;
                        }
                        short[] pcm = OpenCoreAmr.decodeSessionDecode(session, frame, 0, size);
                        if (pcm != null && pcm.length > 0) {
                            track.write(pcm, 0, pcm.length);
                        }
                    }
                } catch (IOException e) {
                    FinLog.e(TAG, "voice play failed", e);
                    failed = true;
                } catch (LinkageError e) {
                    // the AMR codec library is not on this device
                    FinLog.e(TAG, "voice codec missing", e);
                    failed = true;
                } catch (RuntimeException e) {
                    FinLog.e(TAG, "voice play failed", e);
                    failed = true;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (track != null) {
                        try {
                            // stop throws IllegalStateException on a track that never initialized,
                            // and release must still run after it.
                            track.stop();
                        } catch (IllegalStateException e) {
                        }
                        track.release();
                    }
                    if (session != 0) {
                        OpenCoreAmr.closeDecodeSession(session);
                    }
                    synchronized (VoiceAction.this) {
                        // Cleared only while still current; after StopPlay or a newer startPlay it
                        // is null or another thread that must be kept.
                        if (playThread == this) {
                            playThread = null;
                        }
                    }
                    // Reported after every resource is freed; byUser is false unless
                    // StopPlay(true) set it.
                    if (listener != null) {
                        if (failed) {
                            listener.onPlayFailed();
                        } else {
                            listener.onPlayStopped(byUser);
                        }
                    }
                }
            }
        };
        // Set before start while the lock is held, so the finally block's check can't run until
        // this assignment is visible.
        playThread = thread;
        thread.start();
    }

    /**
     * Stops the clip playing, if any; its listener hears onPlayStopped with byUser.
     */
    public synchronized void StopPlay(boolean byUser) {
        if (playThread == null) {
            return;
        }
        // byUser is written before stopped, and the thread reads stopped first, so volatile
        // ordering lets it see the matching byUser.
        playThread.byUser = byUser;
        playThread.stopped = true;
        // Dropped at once; the old thread runs until its next check of stopped and then cleans up
        // on its own.
        playThread = null;
    }

    private static class PlayThread extends Thread {
        /**
         * Written from the caller's thread and read on the player thread.
         */
        volatile boolean stopped;
        volatile boolean byUser;

        PlayThread() {
            super("VoicePlayer");
        }
    }
}
