package com.brivitor.libvideorecord;

import android.hardware.Camera;

/**
 * Before runtime permissions, the only way to know whether the camera may be used is to open it.
 */
public class CameraPermissionChecker {

    public static boolean hasPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException denied) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
