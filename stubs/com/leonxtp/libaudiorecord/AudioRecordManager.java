// Stand-in for the outside library libaudiorecord (com.leonxtp.libaudiorecord), written from its callers: records the microphone with Android's AudioRecord and hands on the data.
package com.leonxtp.libaudiorecord;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordManager {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private volatile boolean enabled;
    private volatile AudioRecordCallback callback;
    private volatile boolean recording;
    private Thread recordThread;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** Whether recording may start. */
    public AudioRecordManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AudioRecordManager setRecordCallback(AudioRecordCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts recording on its own thread; reports whether it started through onStartRecord on
     * activity's main thread. Does nothing while already recording.
     */
    public synchronized void startRecord(final Activity activity) {
        if (recording) {
            return;
        }
        if (!enabled) {
            reportStart(activity, false);
            return;
        }
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(activity);
            }
        }, "AudioRecordManager");
        recordThread.start();
    }

    public synchronized void stopRecord() {
        recording = false;
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
    }

    private void record(Activity activity) {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        AudioRecord audioRecord = null;
        boolean started = false;
        try {
            if (bufferSize <= 0) {
                reportStart(activity, false);
                return;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                reportStart(activity, false);
                return;
            }
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                reportStart(activity, false);
                return;
            }
            started = true;
            reportStart(activity, true);
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                AudioRecordCallback current = callback;
                if (read > 0 && current != null) {
                    current.onRecordData(buffer, read);
                } else if (read < 0) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            // No microphone or no permission.
            if (!started) {
                reportStart(activity, false);
            }
        } finally {
            recording = false;
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }
    }

    private void reportStart(Activity activity, final boolean result) {
        final AudioRecordCallback current = callback;
        if (current == null) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                current.onStartRecord(result);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(report);
        } else {
            report.run();
        }
    }
}
