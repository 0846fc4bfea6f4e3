package com.brivitor.libvideorecord;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Records the phone's camera for the cloud phone: open() opens the camera with the chosen facing
 * (0 back, 1 front) and previews it on the given surface, startRecord() hands each preview frame
 * (NV21, at the video size or the nearest the camera offers) to the record callback until
 * stopRecord().
 */
public class VideoRecordManager {

    public static final int STATE_OPENED = 0;
    public static final int STATE_OPEN_FAILED = 1;
    public static final int STATE_NO_PERMISSION = 2;

    private static final VideoRecordManager INSTANCE = new VideoRecordManager();

    private VideoRecordCallback recordCallback;
    private VideoRecordCallback.StateCallback stateCallback;
    private int videoWidth = 1280;
    private int videoHeight = 720;
    private boolean enabled;
    private int cameraFacing;
    private Camera camera;
    private volatile boolean recording;

    private VideoRecordManager() {
    }

    public static VideoRecordManager getInstance() {
        return INSTANCE;
    }

    public VideoRecordManager setRecordCallback(VideoRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
        return this;
    }

    public VideoRecordManager setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public VideoRecordManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public VideoRecordManager setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public VideoRecordManager setStateCallback(VideoRecordCallback.StateCallback stateCallback) {
        this.stateCallback = stateCallback;
        return this;
    }

    public synchronized void open(Activity activity, SurfaceView surfaceView) {
        if (!enabled || activity == null || surfaceView == null) {
            return;
        }
        closeCamera();
        try {
            camera = Camera.open(findCamera(cameraFacing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK));
        } catch (RuntimeException denied) {
            camera = null;
            notifyState(STATE_NO_PERMISSION);
            return;
        }
        if (camera == null) {
            notifyState(STATE_OPEN_FAILED);
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = nearestSize(parameters);
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            SurfaceHolder holder = surfaceView.getHolder();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback((data, cam) -> {
                VideoRecordCallback callback = recordCallback;
                if (recording && callback != null && data != null) {
                    callback.onRecordData(data, data.length);
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            notifyState(STATE_OPEN_FAILED);
            return;
        }
        notifyState(STATE_OPENED);
    }

    public void startRecord() {
        recording = camera != null;
    }

    public synchronized void stopRecord() {
        boolean wasOpen = camera != null;
        recording = false;
        closeCamera();
        if (wasOpen && stateCallback != null) {
            stateCallback.onFinished();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void notifyState(int state) {
        if (stateCallback != null) {
            stateCallback.onStateChanged(state);
        }
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private Camera.Size nearestSize(Camera.Parameters parameters) {
        Camera.Size best = null;
        long wanted = (long) videoWidth * videoHeight;
        if (parameters.getSupportedPreviewSizes() == null) {
            return null;
        }
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (best == null || Math.abs((long) size.width * size.height - wanted)
                    < Math.abs((long) best.width * best.height - wanted)) {
                best = size;
            }
        }
        return best;
    }
}
