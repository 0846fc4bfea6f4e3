package com.brivitor.basic.helper;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.basic.helper.statistics.StatisticsHelper;

/**
 * Records which screens are shown, as "pageShow" statistics.
 */
public class BuriedPointUtils {

    private static final BuriedPointUtils INSTANCE = new BuriedPointUtils();

    public static BuriedPointUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param isAdShowing whether an ad covers the screen while it is shown
     */
    public void putActivity(Activity activity, boolean isAdShowing) {
        StatisticsHelper.statisticsStatInfo("pageShow", new JSONObject()
                .fluentPut("page", activity.getClass().getSimpleName())
                .fluentPut("adShowing", isAdShowing));
    }
}
