/*
 * Captures microphone PCM on a background thread and passes each block read to a VoiceEncoding
 * worker. It reports start, failure and a per-block voice level to the listener. setRecorderConfig
 * must come before startRecording, since the thread passes recorderConfig to the encoder when it
 * starts. getAudioRecord probes rates and channel layouts and sets bufferSize and bytesPerSecond
 * as side effects for the read loop. Recording ends on stopRecording, on a failed read, or when
 * the recorded time passes maxChatRecord seconds.
 */
package com.obvalin.feiliao.utils.media.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.common.CrashReporter;
import com.obvalin.teatalk.config.DirectoryBuilder;

public class VoiceChatRecorder {

    private static final String TAG = VoiceChatRecorder.class.getSimpleName();

    private AudioRecord audioRecord;
    private int bufferSize;
    /**
     * Replaced with a new thread only when null or terminated.
     */
    private volatile Thread recorderThread = null;

    /**
     * Tried in this order, and the first combination that initializes is used.
     */
    private static int[] sampleRates = {8000, 16000, 44100, 22050};
    private IVoiceChatRecorderEventListener listener;
    private boolean stopRequested = false;
    private int bytesPerSecond = 0;
    private volatile VoiceEncoding voiceEncoder;

    /**
     * Limit in seconds, compared with the recorded duration; 0 or less means no limit.
     */
    private int maxChatRecord = 0;
    
    public void setEventListener(IVoiceChatRecorderEventListener listener) {
        this.listener = listener;
    }

    public void setMaxChatRecord(int maxChatRecord) {
        Trace.T(maxChatRecord + "");
        this.maxChatRecord = maxChatRecord;
    }

    private Runnable recordTask = new Runnable() {

        @Override
        public void run() {
            CrashReporter.attachCurrentThreadUncatchExceptionHandler(DirectoryBuilder.RCS_ROOT + ".crash", "1.0.0");
            // Setup errors, including a null from getAudioRecord failing at startRecording, report
            // onRecordingFailed and end the thread before any encoder exists.
            try {
                audioRecord = getAudioRecord();
                audioRecord.startRecording();
                listener.onRecordingStarted();
                FinLog.d(TAG, "recorder Runnable startRecording begin...");
            } catch (Exception e) {
                FinLog.e(TAG, "recorder Runnable startRecording failed...", e);
                listener.onRecordingFailed();
                return;
            } catch (Error e) {
                FinLog.e(TAG, "recorder Runnable startRecording failed...", e);
                listener.onRecordingFailed();
                return;
            }
            voiceEncoder = new VoiceEncoding(recorderConfig, listener);
            voiceEncoder.start();

            int totalReadBytes = 0;
            while (!stopRequested) {
                // A fresh array each pass, so an array already handed to the encoder is never
                // written by a later read.
                short[] buffer = new short[bufferSize];
                int result = audioRecord.read(buffer, 0, bufferSize);
                if (result > 0) {
                    // Counts samples, so dividing by bytesPerSecond gives seconds, e.g. ten reads
                    // of 800 at 8000 Hz mono give 1.0.
                    totalReadBytes += result;
                    float duration = (float) totalReadBytes / bytesPerSecond;
                    Trace.T("时间： " + duration + " max: " + maxChatRecord);
                    if (maxChatRecord > 0 && duration > maxChatRecord) {
                        Trace.T("AudioRecord record time  exceed " + duration + " " + maxChatRecord);
                        // stopRecording releases the recorder and sets the flags; the break keeps
                        // this last block out of the encoder.
                        stopRecording();
                        break;
                    }
                    voiceEncoder.addSpeechBuffer(new SpeechBuffer(buffer, 0, result));
                    // average amplitude of the samples read, reported as the voice level
                    int sum = 0;
                    for (int i : buffer) {
                        sum += Math.abs(i);
                    }
                    int level = sum / result;
                    listener.onVoiceLevelNotify(level);
                } else {
                    // A zero or negative result, such as after stopRecording releases the
                    // recorder, ends the loop.
                    Trace.T("AudioRecord record error");
                    break;
                }
            }
            FinLog.d(TAG, "recorder Runnable cancel-stop ");
        }
    };

    private RecorderConfig recorderConfig = null;

    public void setRecorderConfig(int amrMode, boolean soundTouchEnabled, String filePath, int bitrateMode) {
        RecorderConfig config = new RecorderConfig();
        config.amrMode = amrMode;
        config.bitrateMode = bitrateMode;
        // The rate is always 0 here; the config takes effect at the next recording start.
        config.soundTouchRate = 0;
        config.soundTouchEnabled = soundTouchEnabled;
        config.filePath = filePath;
        this.recorderConfig = config;
    }

    public void setRecorderConfig(int amrMode, boolean soundTouchEnabled, String filePath) {
        setRecorderConfig(amrMode, soundTouchEnabled, filePath, 0);
    }

    /**
     * If the previous thread has not terminated, start() is called on it again, and Thread rejects
     * that with IllegalThreadStateException.
     */
    public synchronized void startRecording() {
        if (recorderThread == null || recorderThread.getState() == Thread.State.TERMINATED) {
            stopRequested = false;
            recorderThread = new Thread(recordTask, "RecorderThread");
        }
        recorderThread.start();
    }

    /**
     * Stopping the recorder ends the blocking read in the loop. If stop or release throws
     * IllegalStateException, it is printed and the flags below are not set.
     */
    public synchronized void stopRecording() {
        if (recorderThread != null) {
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }
                stopRequested = true;
                if (voiceEncoder != null) {
                    voiceEncoder.mIsRecordStop = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries each rate in mono and then in stereo with 16-bit PCM, and returns the first
     * initialized recorder, or null.
     */
    private AudioRecord getAudioRecord() {
        AudioRecord recorder = null;

        for (int sampleRate : sampleRates) {
            short[] audioFormats = new short[]{AudioFormat.ENCODING_PCM_16BIT};
            short[] channelConfigs = new short[]{
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.CHANNEL_IN_STEREO
            };

            for (short audioFormat : audioFormats) {

                for (short channelConfig : channelConfigs) {
                    try {
                        FinLog.d(TAG, "Attempting rate " + sampleRate + ", channel: " + channelConfig);
                        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

                        if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
                            continue;
                        }
                        // getMinBufferSize is in bytes, and anything below 1600 is raised to 1600
                        // for the internal buffer.
                        if (bufferSize < 1600) {
                            bufferSize = 1600;
                        }

                        recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, audioFormat, bufferSize);
                        // From here bufferSize is the read size in shorts for the record loop.
                        bufferSize = 800;
                        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                            int bytesPerSample = 1;
                            if (channelConfig != AudioFormat.CHANNEL_IN_MONO) {
                                bytesPerSample = 2;
                            }
                            // Stereo doubles the rate, e.g. 16000 Hz stereo gives 32000 samples
                            // per second.
                            bytesPerSample *= sampleRate;
                            bytesPerSecond = bytesPerSample;
                            Trace.T("AudioRecord mBufferSize =" + bufferSize + " " + bytesPerSecond);
                            return recorder;
                        }
                        // Released before the next combination is tried.
                        recorder.release();
                    } catch (Exception e) {
                        FinLog.e(TAG, sampleRate + "Exception, keep trying.", e);
                    }
                }
            }
        }

        return null;
    }
}
