/*
 * Static helpers for the play screen. They decide whether hardware video decoding can be used,
 * resolve a directory for SDK files, handle the exit action and send play statistics.
 * isHardDecodeSupported runs its checks in order and returns false at the first one that fails.
 * reportPlayFailure filters player error codes and hands matching ones to a thread-pool task that
 * reports a control failure. reportPadPlay sends a single statistics event built from device,
 * network and pad details.
 */
package com.brivitor.device.biz.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.helper.NetworkReportedHelper;
import com.brivitor.basic.helper.UMeng_Util;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.device.dialog.EnterDialog;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.HardDecoderHelper;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.PhoneMessageUtil;

import java.io.File;

public class PlayHelper {

    /**
     * The checks run in this order: SDK support, then the AVC MediaCodec decoder on API 21 and
     * above, then the device model, then multi-window mode on API 24 and above. True is returned
     * only when all of them pass.
     */
    public static boolean isHardDecodeSupported(Activity activity) {

        Rlog.d("toast", "isPhoneSdkVersionSupportHardDecoder：" + HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder());
        Rlog.d("toast", "isSupportMobileHardDecoder：" + HardDecoderHelper.isSupportMobileHardDecoder());
        //判断手机SDK版本是否支持硬解
        if (!HardDecoderHelper.isPhoneSdkVersionSupportHardDecoder()) {
            return false;
        }

        //判断手机硬解权限是否支持 android 5.0或之上才需要校验
        if (Build.VERSION.SDK_INT >= 21 && !HardDecoderHelper.isSupportMediaCodecHardDecoder("video/avc")) {
            Rlog.d("toast", "isSupportMediaCodecHardDecoder：" + HardDecoderHelper.isSupportMediaCodecHardDecoder("video/avc"));
            return false;
        }
        //判断手机机型是否支持硬解
        if (!HardDecoderHelper.isSupportMobileHardDecoder()) {
            return false;
        }

        //判断是否是分屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
            Rlog.d("toast", "this.isInMultiWindowMode()");
            StatisticsHelper.statisticsStatInfo("spiltScreenPlay", null);
            return false;
        }
        Rlog.d("toast", "DEVICE：" + Build.DEVICE);
        Rlog.d("toast", "useHard：true");
        return true;
    }

    /**
     * Uses external storage when it is mounted and its root exists, otherwise the app's internal
     * files directory. Either way the path ends in "CloudControlApp/sdk/" with a trailing slash,
     * and the directory is created if absent.
     */
    public static String getSdkDirectory() {
        boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());   //判断sd卡是否存在
        boolean isRootDirExist = Environment.getExternalStorageDirectory().exists();
        String sdDir;
        if (isSDCardExist && isRootDirExist) {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CloudControlApp/";
        } else {
            sdDir = SingletonHolder.APPLICATION.getFilesDir().getAbsolutePath() + "/CloudControlApp/";
        }
        sdDir += "sdk/";
        File fileDir = new File(sdDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return sdDir;
    }

    public static void exitPlay(SwPlayFragment playFragment, Context context, String padGrade) {
        // While the switch-line dialog is showing, the exit request is ignored.
        if (playFragment.isSwitchLineDialogShowing()) {
            return;
        }
        // Grade "4" pads, or a stored "dialogplay_exit" preference of true, close at once.
        // Otherwise a confirmation dialog opens, and only its OK button finishes the fragment.
        if ("4".equals(padGrade)
                || (boolean) CCSPUtil.get(context, "dialogplay_exit", false)) {
            playFragment.finish();
        } else {
            EnterDialog enterDialog = new EnterDialog();
            enterDialog.setOkClickeListener(() -> playFragment.finish());
            playFragment.openDialog(playFragment,
                    enterDialog,
                    enterDialog.getArgumentsBundle("返回云手机列表",
                            "返回云手机列表，云手机会不锁屏持续运行",
                            "确定",
                            "play_exit"));
        }
    }

    /**
     * 上报播放统计信息
     */
    public static void reportPadPlay(Activity context, String padCode, String playType, String padGrade, String errorCode, String errMsg) {
        // Device metrics and SIM operator are gathered on the calling thread, then all seven
        // fields are sent as one "padPlay" event.
        String metrics = UMeng_Util.getMetrics(context);
        String simOperatorInfo = PhoneMessageUtil.getPhoneSimOperator(context);
        StatisticsHelper.statisticsStatInfo("padPlay",
                new JSONObject()
                        //当前手机的硬件信息
                        .fluentPut("metrics", metrics)
                        //当前手机网络运营商的信息
                        .fluentPut("simOperatorInfo", simOperatorInfo)
                        //当前连接的云手机padCode
                        .fluentPut("padCode", padCode)
                        //云手机等级
                        .fluentPut("padGrade", padGrade)
                        //错误码
                        .fluentPut("errorCode", errorCode)
                        //错误原因
                        .fluentPut("errorInfo", errMsg)
                        //设备的播放类型
                        .fluentPut("playType", playType));
    }

    /**
     * 播放失败
     */
    public static void reportPlayFailure(String padCode, int error) {
        Rlog.d("PlayerCallbackHandler", "PLAY_FAILED：" + error);
        // Only the listed codes lead to a report; any other code is just logged.
        switch (error) {
            // 以下错误码在线程池中上报控制失败
            case 4098:
            case 4099:
            case 8195:
            case 8196:
            case 8197:
            case 13312:
            case 13313:
            case 16388:
            case 21505:
            case 21507:
            case 21508:
            case 21522:
            case 21523:
            case 65536:
            case 65539:
            case 65541:
            case 131073:
            case 131074:
            case 131075:
            case 131076:
            case 131077:
            case 131078:
            case 196628:
            case 262259:
                // The report runs on the shared thread pool rather than the caller's thread, with
                // the error code and pad code captured in the lambda.
                Runnable controlFaultRunnable = () -> reportControlFailure(error, padCode);
                RFThreadPool.runInPool(controlFaultRunnable);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the code and pad to the network report helper with null as the third argument.
     */
    private static void reportControlFailure(int errorCode, String padCode) {
        NetworkReportedHelper.gatherControlFail(errorCode, padCode, null);
    }
}
