/*
 * Runs as a single consumer thread for PCM buffers that the recorder queues through
 * addSpeechBuffer. run opens a decode-free AMR encode session with the mode and SoundTouch
 * settings from config, writes the header, then encodes only whole 160-sample frames and carries
 * any remainder to the next buffer. Each written chunk is reported through onAmrBufferOutput. An
 * I/O error, an interrupt or a missing codec reports onRecordingFailed instead of
 * onRecordingStopped.
 */
package com.obvalin.feiliao.utils.media.voice;

import com.android.api.utils.FinLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Encodes the recorder's PCM buffers to AMR on its own thread and writes them to the configured
 * file. After the recorder sets mIsRecordStop, the buffers left are encoded, the file is closed
 * and onRecordingStopped is told.
 */
public class VoiceEncoding extends Thread {

    private static final String TAG = VoiceEncoding.class.getSimpleName();

    /** samples of one 20 ms AMR frame at 8 kHz */
    private static final int FRAME_SAMPLES = 160;

    private final RecorderConfig config;
    /**
     * Called on this thread without a null check, so it must be set.
     */
    private final IVoiceChatRecorderEventListener listener;
    /**
     * Unbounded, so addSpeechBuffer never blocks the recorder; buffers are encoded in the order
     * they were added.
     */
    private final LinkedBlockingQueue<SpeechBuffer> buffers = new LinkedBlockingQueue<SpeechBuffer>();

    /**
     * Checked only when a 100 ms poll finds the queue empty, so buffers queued before the stop are
     * all encoded first.
     */
    public volatile boolean mIsRecordStop = false;

    public VoiceEncoding(RecorderConfig config, IVoiceChatRecorderEventListener listener) {
        super("VoiceEncoding");
        this.config = config;
        this.listener = listener;
    }

    public void addSpeechBuffer(SpeechBuffer buffer) {
        buffers.add(buffer);
    }

    @Override
    public void run() {
        long session = 0;
        FileOutputStream out = null;
        try {
            session = OpenCoreAmr.openEncodeSession();
            OpenCoreAmr.encodeSessionSetAmrMode(session, config.amrMode, config.soundTouchRate);
            OpenCoreAmr.encodeSessionEnableSoundTouch(session, config.soundTouchEnabled ? 1 : 0, config.soundTouchRate);
            out = new FileOutputStream(config.filePath);
            // The header is written before any frame.
            out.write(VoiceTools.AMR_HEADER);

            short[] pending = new short[0];
            while (true) {
                SpeechBuffer buffer = buffers.poll(100, TimeUnit.MILLISECONDS);
                if (buffer == null) {
                    if (mIsRecordStop) {
                        break;
                    }
                    continue;
                }
                // whole frames go to the encoder; a remainder waits for the next buffer
                short[] samples = new short[pending.length + buffer.len];
                System.arraycopy(pending, 0, samples, 0, pending.length);
                System.arraycopy(buffer.samples, buffer.offset, samples, pending.length, buffer.len);
                // Example: a pending 40 plus a buffer of 300 makes 340 samples; 340 / 160 * 160 =
                // 320 are encoded and 20 carry over.
                int whole = samples.length / FRAME_SAMPLES * FRAME_SAMPLES;
                if (whole > 0) {
                    byte[] amr = OpenCoreAmr.encodeSessionEncode(session, samples, 0, whole);
                    if (amr != null && amr.length > 0) {
                        out.write(amr);
                        // Reports 20 ms per frame, so 320 samples give 2 frames and 40 ms.
                        listener.onAmrBufferOutput(amr, whole / FRAME_SAMPLES * 20, amr.length);
                    }
                }
                // At stop, any remainder under 160 samples is never encoded.
                pending = new short[samples.length - whole];
                System.arraycopy(samples, whole, pending, 0, pending.length);
            }
            out.close();
            // Set to null so that the finally block does not close it a second time.
            out = null;
            listener.onRecordingStopped();
        } catch (IOException e) {
            FinLog.e(TAG, "voice encoding failed", e);
            listener.onRecordingFailed();
        } catch (InterruptedException e) {
            // An interrupt ends encoding as a failure, and finally closes the partly written file.
            listener.onRecordingFailed();
        } catch (LinkageError e) {
            // the AMR codec library is not on this device
            FinLog.e(TAG, "voice codec missing", e);
            listener.onRecordingFailed();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            // Once opened, the session is closed on every exit, failures included.
            if (session != 0) {
                OpenCoreAmr.closeEncodeSession(session);
            }
        }
    }
}
