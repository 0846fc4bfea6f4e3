package com.brivitor.libvideorecord;

/**
 * Receives the camera's frames while recording.
 */
public interface VideoRecordCallback {

    void onRecordData(byte[] data, int length);

    /**
     * Camera state: onStateChanged(0) opened, (1) could not be opened, (2) no camera permission;
     * onFinished once recording has stopped.
     */
    interface StateCallback {

        void onFinished();

        void onStateChanged(int state);
    }
}
