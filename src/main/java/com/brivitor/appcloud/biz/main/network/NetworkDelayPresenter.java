/*
 * Watches connectivity broadcasts for the main screen. When a network becomes available, it
 * uploads network-delay records cached in a local file. The receiver is registered in onCreate and
 * unregistered in onDestroy, and each upload runs on a pool thread. The upload checks file size
 * and Wi-Fi state, then reads and clears the file, decrypts it line by line and passes each record
 * to StatisticsHelper. A handler message can also start a countdown whose length the message
 * carries, and onDestroy cancels it along with pending messages.
 */
package com.brivitor.appcloud.biz.main.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.Nullable;

import com.leonxtp.libnetwork.d.d;
import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseActBizPresenter;
import com.brivitor.bizlibrary.utils.AesUtils;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

import java.io.File;

public class NetworkDelayPresenter extends BaseActBizPresenter implements BaseOuterHandler.IMsgCallback {

    private DelayTimer timer;

    private BaseOuterHandler<NetworkDelayPresenter> handler = new BaseOuterHandler<>(this);

    @Override
    protected BaseActBizModel getBizModel() {
        return createBizModel();
    }

    protected NetworkBizModel createBizModel() {
        return new NetworkBizModel();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        // The timer and pending messages are dropped before super.onDestroy, so no callback runs
        // against a destroyed host.
        DelayTimer oldTimer;
        if ((oldTimer = timer) != null) {
            oldTimer.cancel();
            timer = null;
        }
        BaseOuterHandler<NetworkDelayPresenter> currentHandler;
        if ((currentHandler = handler) != null) {
            currentHandler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        unregisterNetworkReceiver();
    }

    @Override
    public void handleMessage(Message message) {
        // Only code 100 is handled. Its obj must be a Long duration in milliseconds, or the cast
        // or unboxing throws.
        if(message.what == 100) {
            DelayTimer oldTimer;
            // Any running countdown is cancelled first, so at most one is active.
            if((oldTimer = timer) != null) {
                oldTimer.cancel();
                timer = null;
            }
            // 倒计时时长由消息携带
            timer = new DelayTimer((Long) message.obj, 1000L);
            timer.start();
        }
    }

    private class DelayTimer extends CountDownTimer {

        DelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            if(!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
                return;
            }
        }
    }

    private void checkAndReportDelay() {
        // Moves the upload off the main thread. reportCachedDelays is synchronized, so overlapping
        // connectivity events run one after another instead of reading and clearing the file at
        // once.
        RFThreadPool.runInPool(this::reportCachedDelays);
    }

    // 读取本地缓存的网络延迟记录，解密后逐条上报并清空缓存文件
    private synchronized void reportCachedDelays() {
        // This runs on a pool thread while the activity may close, so liveness is checked again
        // before each file step.
        if (!isHostActivityAlive()) return;
        Rlog.d("statisticsNetworkDelayInfo", "checkUnReportNetworkDelay;");
        boolean isReport = false;
        File file = new File(LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
        if (file.length() > 0) {
            Rlog.d("statisticsNetworkDelayInfo", "fileSize:" + file.length());
            // Files over 100 KB are cleared rather than sent when they reach 1000 KB or the device
            // is not on Wi-Fi. For example, 300 KB on mobile data is cleared and 300 KB on Wi-Fi
            // is reported. Any non-empty file up to 100 KB is reported.
            if (file.length() > 100 * 1024 && (file.length() >= 1000 * 1024 || !AbstractNetworkHelper.isWifi(SingletonHolder.APPLICATION))) {
                FileUtils.clearInfoForFile(LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
            } else {
                isReport = true;
            }
        }
        Rlog.d("statisticsNetworkDelayInfo", "isReport:" + isReport);

        if (!isHostActivityAlive()) return;
        if (isReport) {
            String pingStr = FileUtils.readString(LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);

            if (!isHostActivityAlive()) return;

            // The file is cleared right after it is read, so a later event does not send the same
            // records again.
            FileUtils.clearInfoForFile(LocationUtile.getInstance(SingletonHolder.APPLICATION).NETWORK_DELAY_REPORT_PATH);
            // Each CRLF-separated line is one record, encrypted on its own.
            String[] split = pingStr.split("\r\n");
            for (String s : split) {
                Rlog.d("statisticsNetworkDelayInfo", "读取本地  ping:" + s);
                String decrypt = AesUtils.decrypt(s);
                Rlog.d("statisticsNetworkDelayInfo", "解密  ping:" + decrypt);
                StatisticsHelper.statisticsAppNetDelayInfo(decrypt);
            }
        }
    }

    private void registerNetworkReceiver() {
        // Several network actions are registered, but onReceive acts only on the connectivity
        // change action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        ((MainActivity) mHostActivity).registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // The receiver is nulled after unregistering, so a second call does nothing. An exception
        // from unregisterReceiver is printed and ignored.
        if (networkReceiver != null) {
            try {
                ((MainActivity) mHostActivity).unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }

    private boolean isHostActivityAlive() {
        return d.a(mHostActivity);
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other registered action falls through with no effect.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager)
                        SingletonHolder.APPLICATION.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager == null) {
                    return;
                }
                NetworkInfo mNetworkInfo =
                        mConnectivityManager.getActiveNetworkInfo();
                // Reports only when an active network exists and is available, so a disconnect
                // event does nothing.
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    // 网络可用时上报本地缓存的网络延迟
                    checkAndReportDelay();
                }
            }
        }
    };
}
