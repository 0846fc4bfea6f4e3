/*
 * Requests microphone and camera permission, then starts the audio or camera capture managers,
 * whose recorded bytes go to the SWPlayer data source. Each start outcome is reported to
 * StatisticsHelper. A denial or a failed start opens an explanatory dialog on the given fragment.
 * Static state records when permission requests were made, so that updatePending and isFocusLost
 * can tell when the window lost focus within 300 ms of a request. That state is shared by every
 * caller of this class.
 */
package com.brivitor.device.helper;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.leonxtp.libaudiorecord.AudioRecordCallback;
import com.leonxtp.libaudiorecord.AudioRecordManager;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.dialog.BasicDialog;
import com.brivitor.bizlibrary.uibase.fragment.BaseMvpFragment2;
import com.brivitor.bizlibrary.utils.SystemPrintUtil;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.FragmentUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libvideorecord.CameraPermissionChecker;
import com.brivitor.libvideorecord.VideoRecordCallback;
import com.brivitor.libvideorecord.VideoRecordManager;
import com.shouzhiyun.play.SWPlayer;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Stack;

public class RecordPermissionHelper {
    /**
     * Holds the time of each request that is still waiting for a result; each result pops the
     * newest entry, and gaining focus clears them all.
     */
    private static Stack<Long> requestTimestamps = new Stack<>();
    /**
     * Set by updatePending when focus is lost shortly after a request, and read by isFocusLost.
     */
    private static boolean pendingRequest = false;

    /**
     * True only while the Activity lacks window focus and updatePending last saw focus lost within
     * 300 ms of a request.
     */
    public static boolean isFocusLost(Activity activity) {
        if (activity != null && !activity.hasWindowFocus() && pendingRequest) {
            return true;
        }
        return false;
    }

    /**
     * Meant to be called on each window focus change: gaining focus clears all pending state, and
     * losing it records whether a request is recent.
     */
    public static void updatePending(boolean hasFocus) {
        if (hasFocus) {
            clearPending();
        } else {
            pendingRequest = hasRecentRequest();
        }
    }

    // 是否在 300ms 内发起过权限请求
    private static boolean hasRecentRequest() {
        // Example: a request pushed at 1000 with focus lost at 1150 gives 150, which is under 300,
        // so it counts as pending; focus lost at 1400 gives 400, so it does not.
        long now = System.currentTimeMillis();
        if (requestTimestamps.empty()) return false;
        for (Long time : requestTimestamps) {
            if (now - time < 300) {
                return true;
            }
        }
        return false;
    }

    public static void clearPending() {
        requestTimestamps.clear();
        pendingRequest = false;
    }

    public static void startAudioRecord(final Activity activity, final BaseMvpFragment2 baseFragment, final SWPlayer swPlayer,
                                        final String padCode) {

        // Returns silently when the Activity is not alive or the player or pad code is missing, so
        // no statistic is reported in that case.
        if (!LifeCycleChecker.isActivitySurvival(activity) || swPlayer == null || TextUtils.isEmpty(padCode)) {
            return;
        }
        try {
            // Pushed before the request so that a focus change caused by the permission prompt
            // already sees it.
            requestTimestamps.push(System.currentTimeMillis());
            new RxPermissions(activity).d(Manifest.permission.RECORD_AUDIO)
                    .subscribe(permission -> {
                        if (!requestTimestamps.empty()) {
                            requestTimestamps.pop();
                        }
                        // A grant starts capture, and the statistic for that case is sent later
                        // from onStartRecord; a denial reports false here.
                        if (permission != null && permission.granted) {
                            beginAudioCapture(activity, baseFragment, swPlayer, padCode);
                        } else {
                            showPermissionDialog(activity, baseFragment, "录音");
                            reportAudioStart(padCode, false);
                        }
                    });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (NoSuchMethodError eNoMethod) {
            SystemPrintUtil.out(eNoMethod.getMessage());
            Rlog.e("RxPermission", "你装个了个假的系统");
        } catch (Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private static void beginAudioCapture(Activity activity, BaseMvpFragment2 baseFragment,
                                          SWPlayer swPlayer, String padCode) {
        // Each call installs a fresh callback on the shared AudioRecordManager instance.
        AudioRecordManager.getInstance().setEnabled(true).setRecordCallback(new AudioRecordCallback() {
            @Override
            public void onRecordData(byte[] datas, int length) {
                Rlog.d("AudioRecord", "onRecordData, length=" + datas.length);
                // Data is dropped while the player has no data source; the length argument, not
                // the array size logged above, is what gets sent.
                if (swPlayer.getDataSource() != null) {
                    swPlayer.getDataSource().sendAudio(length, datas);
                }
            }

            @Override
            public void onStartRecord(boolean result) {
                Rlog.d("AudioRecord", "onStartRecordCallback: " + result);
                // From API 23 the permission was already granted at runtime, so the start is
                // reported as permitted whatever result is. Below 23 there is no runtime prompt,
                // so a failed start is treated as a denial and shows the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    reportAudioStart(padCode, true);
                } else {
                    if (!result) {
                        showPermissionDialog(activity, baseFragment, "录音");
                    }
                    reportAudioStart(padCode, result);
                }
            }
        }).startRecord(activity);
    }

    public static void stopAudioRecord() {
        AudioRecordManager.getInstance().stopRecord();
    }

    public static void stopVideoRecord() {
        VideoRecordManager.getInstance().stopRecord();
    }

    private static void reportAudioStart(String padCode, boolean status) {
        JSONObject jsonObject = new JSONObject()
                .fluentPut("type", "start")
                .fluentPut("permission", status)
                .fluentPut("time", System.currentTimeMillis())
                .fluentPut("padCode", padCode);
        StatisticsHelper.statisticsStatInfo("AudioRecord", jsonObject);
    }


    public static void startCameraRecord(final Activity activity, final BaseMvpFragment2 baseFragment, final SWPlayer swPlayer, final SurfaceView surfaceView,
                                         final String padCode, final int cameraFacing) {
        if (!LifeCycleChecker.isActivitySurvival(activity) || swPlayer == null || surfaceView == null || TextUtils.isEmpty(padCode)) {
            return;
        }
        // From API 23 the permission goes through RxPermissions and the outcome is reported either
        // way. Below 23 CameraPermissionChecker decides, and only a denial is reported.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                requestTimestamps.push(System.currentTimeMillis());
                new RxPermissions(activity).c(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (!requestTimestamps.empty()) {
                                requestTimestamps.pop();
                            }
                            if (aBoolean) {
                                beginVideoCapture(activity, baseFragment, surfaceView, swPlayer, cameraFacing);
                            } else {
                                showPermissionDialog(activity, baseFragment, "拍照");
                            }
                            reportCameraStart(aBoolean, padCode, cameraFacing);
                        });
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            } catch (Error e) {
                SystemPrintUtil.out(e.getMessage());
            }
        } else {
            boolean cameraUsable = CameraPermissionChecker.hasPermission();
            if (cameraUsable) {
                beginVideoCapture(activity, baseFragment, surfaceView, swPlayer, cameraFacing);
            } else {
                showPermissionDialog(activity, baseFragment, "拍照");
                reportCameraStart(false, padCode, cameraFacing);
            }
        }
    }

    private static void beginVideoCapture(Activity activity, BaseMvpFragment2 baseFragment,
                                          SurfaceView surfaceView, SWPlayer swPlayer, int cameraFacing) {
        // The guards are checked again because this is also reached from the asynchronous
        // permission callback, by which time the Activity may have ended.
        if (!LifeCycleChecker.isActivitySurvival(activity) || surfaceView == null || swPlayer == null) {
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        VideoRecordManager
                .getInstance().setRecordCallback(new VideoRecordCallback() {
            @Override
            public void onRecordData(byte[] datas, int length) {
                Rlog.d("mediacode_log", "onRecordData, length = " + datas.length);
                if (swPlayer != null && swPlayer.getDataSource() != null) {
                    swPlayer.getDataSource().sendVideo(length, datas);
                }
            }
        }).setVideoSize(1280, 720).setEnabled(true).setCameraFacing(cameraFacing).setStateCallback(new VideoRecordCallback.StateCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onStateChanged(int result) {
                // Opening the camera does not start recording by itself: only state 0 calls
                // startRecord, state 2 shows the camera dialog, and any other state is ignored.
                if (result == 0) {
                    VideoRecordManager.getInstance().startRecord();
                } else if (result == 2) {
                    showPermissionDialog(activity, baseFragment, "拍照");
                }
            }
        })
                .open(activity, surfaceView);
        Rlog.d("mediacode_log", "拉起摄像头");
    }

    private static void reportCameraStart(boolean permission, String padCode, int cameraFacing) {
        JSONObject jsonObject = new JSONObject()
                .fluentPut("type", "start")
                .fluentPut("permission", permission)
                .fluentPut("time", System.currentTimeMillis())
                .fluentPut("padCode", padCode)
                .fluentPut("cameraFacing", cameraFacing);
        StatisticsHelper.statisticsStatInfo("cameraRecord", jsonObject);
    }

    /**
     * Any type other than the two literals this class passes returns without showing a dialog.
     */
    private static void showPermissionDialog(Activity activity, BaseMvpFragment2 baseFragment, String type) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        String tip;
        if ("录音".equals(type)) {
            tip = "您没有开启语音权限，无法在云手机内发送语音。\n" +
                    "请到系统设置-应用程序-权限下授权。";
        } else if ("拍照".equals(type)) {
            tip = "您没有开启摄像头权限，无法在云手机内使用摄像头。\n" +
                    "请到系统设置-应用程序-权限下授权。";
        } else {
            return;
        }
        BasicDialog dialog = new BasicDialog();
        FragmentUtil.openDialog(baseFragment, dialog, dialog.getArgumentsBundle(11,
                tip, null, null, null, "我知道了", null));
    }
}
