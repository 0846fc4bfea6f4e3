/*
 * Gates camera recording on the play screen using three stored switches and camera state
 * notifications. loadCameraPermission must run first; until then the user switch is 0 and nothing
 * starts. Notifications that are not control ones only record in cameraStarted whether the camera
 * is on, and startCameraIfAllowed checks that flag later. Control notifications clear the flag and
 * start or stop recording directly. Recording starts only when all three switches are on;
 * otherwise cameraRequested is marked if the pad permission alone is on.
 */
package com.brivitor.device.biz.play.camera;

import android.content.Context;
import android.view.View;

import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.biz.play.player.PlayerManagePresenter;
import com.brivitor.device.helper.RecordPermissionHelper;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;

public class CameraPresenter extends BaseCameraHelper {

    /**
     * Set only by notifications that are not control ones; control notifications reset it to
     * false.
     */
    private boolean cameraStarted;
    private int cameraUserEnabled; //云摄像头管控，个人云摄像头控制
    private int cameraPadEnabled; //云摄像头管控， 指定机器云摄像头控制
    private String permissionPadCamera = "0";
    /**
     * Becomes true on the first start that the user or pad switch blocks while the pad permission
     * is on, and only resetCameraRequest clears it.
     */
    private boolean cameraRequested = false;

    public CameraPresenter(SwPlayFragment fragment, PlayerManagePresenter playerPresenter) {
        super(fragment, playerPresenter);
    }

    /**
     * Keys are built by concatenation, so userId 12 and pad code AB read camera12 and camera12AB.
     * The defaults leave the pad switch on and the user switch and permission off. The casts need
     * the stored values to be Integer, Integer and String.
     */
    public void loadCameraPermission(Context mContext) {
        cameraUserEnabled = (int) CCSPUtil.get(mContext, "camera" + fragment.dataHolder().userId, 0);
        cameraPadEnabled = (int) CCSPUtil.get(mContext, "camera" + fragment.dataHolder().userId + fragment.dataHolder().mPadCode, 1);
        permissionPadCamera = (String) CCSPUtil.get(mContext, "permission_pad_camera", "0");
    }

    /**
     * 开启摄像头
     */
    public boolean startCameraIfAllowed() {
        // Returns true whenever the last notification that was not a control one reported state 1,
        // even if the switches block recording.
        if (cameraStarted) {
            if (cameraUserEnabled == 1 && cameraPadEnabled == 1 && "1".equals(permissionPadCamera)) {
                RecordPermissionHelper.startCameraRecord(fragment.getActivity(), fragment, playerPresenter.getPlayer(),
                        fragment.mCameraSurfaceView, fragment.dataHolder().mPadCode,0);
            } else {
                if (!cameraRequested && "1".equals(permissionPadCamera)) {
                    cameraRequested = true;
                }
            }
            return true;
        }
        return false;
    }

    public void resetCameraRequest() {
        cameraRequested = false;
    }

    public void onCameraStateChanged(int cameraState, boolean isControl) {
        Rlog.d("mediacode_log", "摄像头通知状态：" + cameraState + " isControl:" + isControl);
        if (!isControl) {
            cameraStarted = cameraState == 1;
            Rlog.d("mediacode_log", "isCameraStart = " + cameraStarted);
            return;
        }
        // A control notification clears the started state, so startCameraIfAllowed returns false
        // until another notification that is not a control one reports 1.
        cameraStarted = false;
        Rlog.d("mediacode_log", "isCameraStart = false;");

        if (cameraState == 1) { //正常打开
            if (cameraUserEnabled == 1 && cameraPadEnabled == 1 && "1".equals(permissionPadCamera)) {
                RecordPermissionHelper.startCameraRecord(fragment.getActivity(), fragment, playerPresenter.getPlayer(),
                        fragment.mCameraSurfaceView, fragment.dataHolder().mPadCode,0);
            } else {
                if (!cameraRequested && "1".equals(permissionPadCamera)) {
                    cameraRequested = true;
                }
            }
        } else if (cameraState == 0) { //关闭
            // Stopping depends on the surface view existing.
            if (fragment.mCameraSurfaceView != null) {
                fragment.mCameraSurfaceView.setVisibility(View.INVISIBLE);
                RecordPermissionHelper.stopVideoRecord();
            }
        }
    }

    /**
     * Same flow as onCameraStateChanged, except recording starts with 1 instead of 0 as the last
     * argument.
     */
    public void onFrontCameraStateChanged(int cameraState, boolean isControl) {
        Rlog.d("mediacode_log", "front  摄像头通知状态：" + cameraState + " isControl:" + isControl);
        if (!isControl) {
            cameraStarted = cameraState == 1;
            Rlog.d("mediacode_log", "front  isCameraStart = " + cameraStarted);
            return;
        }
        cameraStarted = false;
        Rlog.d("mediacode_log", "front  isCameraStart = false;");

        if (cameraState == 1) { //正常打开
            if (cameraUserEnabled == 1 && cameraPadEnabled == 1 && "1".equals(permissionPadCamera)) {
                RecordPermissionHelper.startCameraRecord(fragment.getActivity(), fragment, playerPresenter.getPlayer(),
                        fragment.mCameraSurfaceView, fragment.dataHolder().mPadCode,1);
            } else {
                if (!cameraRequested && "1".equals(permissionPadCamera)) {
                    cameraRequested = true;
                }
            }
        } else if (cameraState == 0) { //关闭
            if (fragment.mCameraSurfaceView != null) {
                fragment.mCameraSurfaceView.setVisibility(View.INVISIBLE);
                RecordPermissionHelper.stopVideoRecord();
            }
        }
    }
}
