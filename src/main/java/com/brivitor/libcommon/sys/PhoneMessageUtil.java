package com.brivitor.libcommon.sys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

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

    /**
     * The device id, or "" when it may not be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An id of this installation on this device: the Android id, or a random one kept in
     * preferences when there is none.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueCUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        android.content.SharedPreferences sp = context.getSharedPreferences("phone_message", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cuid", cuid).apply();
        }
        return cuid;
    }

    /**
     * The MAC address of the Wi-Fi interface as "aa:bb:..", or "" when there is none.
     */
    public static String getPhoneMobileMAC(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || ni.getHardwareAddress() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : ni.getHardwareAddress()) {
                    sb.append(String.format("%02x:", b));
                }
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * The size of the internal storage in bytes, as text.
     */
    public static String getInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getTotalBytes());
    }

    /**
     * The free space of the internal storage in bytes, as text.
     */
    public static String getAvailableInternalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getAvailableBytes());
    }
}
