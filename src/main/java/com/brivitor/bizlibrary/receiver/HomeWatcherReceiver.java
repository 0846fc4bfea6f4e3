package com.brivitor.bizlibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivitor.bizlibrary.utils.GlobalUtil;
import com.brivitor.libcommon.commonutil.Rlog;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS: when the user pressed Home or opened the recent apps, it
 * sets GlobalUtil.needPressHome.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(KEY_REASON);
        Rlog.d("HomeWatcherReceiver", "reason: " + reason);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            GlobalUtil.needPressHome = true;
        }
    }
}
