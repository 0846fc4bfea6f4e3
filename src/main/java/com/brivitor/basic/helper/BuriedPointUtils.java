package com.brivitor.basic.helper;

import android.app.Activity;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.TimeUtil;

/**
 * 埋点：把用户进入的页面按时间记入轨迹文件，下次启动时由StartupReporter上报
 */
public class BuriedPointUtils {

    private static final BuriedPointUtils INSTANCE = new BuriedPointUtils();

    public static BuriedPointUtils getInstance() {
        return INSTANCE;
    }

    public void putActivity(Activity activity, boolean isAdShowing) {
        FileUtils.writeTextToFile(TimeUtil.LongToDateTime(System.currentTimeMillis()) + " "
                        + activity.getClass().getSimpleName() + " ad:" + isAdShowing + "\r\n",
                LocationUtile.getInstance(SingletonHolder.APPLICATION).BURIED_POINT_PATH);
    }
}
