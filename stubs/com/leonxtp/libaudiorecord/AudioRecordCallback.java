// Stand-in for the outside library libaudiorecord (com.leonxtp.libaudiorecord), written from its callers: what the microphone recorder reports.
package com.leonxtp.libaudiorecord;

public interface AudioRecordCallback {

    /** PCM bytes read from the microphone (16-bit mono, 44100 Hz); the first length bytes are valid. Called on the recording thread. */
    void onRecordData(byte[] datas, int length);

    /** Whether recording started. Called on the main thread. */
    void onStartRecord(boolean result);
}
