package com.brivitor.basic.helper;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;

/**
 * The user's settings as stored in preferences.
 */
public class SettingUtil {

    /**
     * How to warn when a pad is opened without Wi-Fi: 0 asks first, any other value only tells.
     */
    public static int getNoWifiTipIndex() {
        return (int) CCSPUtil.get(SingletonHolder.APPLICATION, "no_wifi_net_tip_dialog_config", 0);
    }

    /**
     * The sample size screenshots are decoded with: 1 is full resolution, higher is coarser.
     */
    public static int getReadScreenshotSampleSize() {
        int sampleSize = (int) CCSPUtil.get(SingletonHolder.APPLICATION, "screenshot_definition_config", 1);
        return Math.max(sampleSize, 1);
    }
}
