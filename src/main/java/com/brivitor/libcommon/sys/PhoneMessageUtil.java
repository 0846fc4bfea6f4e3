package com.brivitor.libcommon.sys;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class PhoneMessageUtil {

    /**
     * SIM卡运营商编号（如46000），取不到为空串
     */
    public static String getPhoneSimOperator(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }
}
