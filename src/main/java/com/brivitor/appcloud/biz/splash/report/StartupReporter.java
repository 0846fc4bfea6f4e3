package com.brivitor.appcloud.biz.splash.report;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitor.basic.helper.statistics.StatisticsHelper;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.libcommon.RFThreadPool;
import com.brivitor.libcommon.commonutil.FileUtils;

/**
 * 启动时上报上次运行记下的页面轨迹（BuriedPointUtils），上报后清空
 */
public class StartupReporter {

    public void report(Activity activity) {
        final String path = LocationUtile.getInstance(activity.getApplicationContext()).BURIED_POINT_PATH;
        RFThreadPool.runInPool(() -> {
            String trajectory = FileUtils.readString(path);
            if (!TextUtils.isEmpty(trajectory)) {
                FileUtils.clearInfoForFile(path);
                StatisticsHelper.statisticsLogInfo(trajectory);
            }
        });
    }
}
