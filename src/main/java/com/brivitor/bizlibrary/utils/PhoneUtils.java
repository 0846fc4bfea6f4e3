package com.brivitor.bizlibrary.utils;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * IMSI of the first and second SIM slot; "" when there is none or it may not be read.
 */
public class PhoneUtils {

    public static String getIMSI1(Context context) {
        return getIMSI(context, 0);
    }

    public static String getIMSI2(Context context) {
        return getIMSI(context, 1);
    }

    private static String getIMSI(Context context, int slot) {
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager)
                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (subscriptionManager == null || telephonyManager == null) {
                return "";
            }
            List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptions == null) {
                return "";
            }
            for (SubscriptionInfo info : subscriptions) {
                if (info.getSimSlotIndex() == slot) {
                    String imsi = telephonyManager.createForSubscriptionId(info.getSubscriptionId()).getSubscriberId();
                    return imsi == null ? "" : imsi;
                }
            }
        } catch (SecurityException e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return "";
    }
}
