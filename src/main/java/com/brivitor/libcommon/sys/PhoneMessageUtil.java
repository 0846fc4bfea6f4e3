package com.brivitor.libcommon.sys;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Facts about the phone the app runs on.
 */
public class PhoneMessageUtil {

    /**
     * The SIM's operator (MCC+MNC and name, e.g. "46000 中国移动"), or "" without a SIM.
     */
    public static String getPhoneSimOperator(Context context) {
        TelephonyManager manager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        return (manager.getSimOperator() + " " + manager.getSimOperatorName()).trim();
    }
}
