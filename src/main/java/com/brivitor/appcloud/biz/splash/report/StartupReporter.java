package com.brivitor.appcloud.biz.splash.report;

import android.app.Activity;
import android.os.Process;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.helper.statistics.StatisticsHelper;

/**
 * 启动耗时上报：进程启动到启动页创建的毫秒数
 */
public class StartupReporter {

    public void report(Activity activity) {
        long startupMillis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        StatisticsHelper.statisticsStatInfo("startupTime", new JSONObject()
                .fluentPut("page", activity.getClass().getSimpleName())
                .fluentPut("millis", startupMillis));
    }
}
