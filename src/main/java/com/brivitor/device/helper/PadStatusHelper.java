/*
 * Maps a PadBean's grade, type, enable, maintenance and online fields to icons, toast messages and
 * the list of actions the UI may offer. getPadStatusIcon, isPadUsable and showPadStatusToast share
 * one precedence (disabled, then maintenance, then offline), so they must be changed together.
 */
package com.brivitor.device.helper;

import android.text.TextUtils;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.R;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PadStatusHelper {

    /**
     * 安卓等级 2 的云机可执行的操作
     */
    private static final String[] grade2Actions = {"modify", "upload", "renew",
            "move", "reboot", "recovery"};
    /**
     * 安卓等级 1 的云机可执行的操作
     */
    private static final String[] grade1Actions = {"modify", "upload", "renew",
            "move", "reboot", "recovery"};
    /**
     * 安卓等级 5 的云机可执行的操作
     */
    private static final String[] grade5Actions = {"modify", "upload", "renew",
            "move", "reboot", "recovery", "newPhone"};

    /**
     * 安卓等级 6 的云机可执行的操作
     */
    private static final String[] grade6Actions = {"modify", "upload", "renew",
            "move", "reboot", "recovery", "newPhone"};
    /**
     * 安卓等级 3 的云机可执行的操作
     */
    private static final String[] grade3Actions = {"modify", "upload", "renew",
            "move", "reboot", "recovery"};

    /**
     * 授权状态为 2 的安卓云机可执行的操作
     */
    private static final String[] grantedAndroidActions = {"reboot", "recovery"};

    /**
     * 授权状态为 2 的 iOS 云机可执行的操作
     */
    private static final String[] grantedIosActions = {"reboot", "recovery"};

    /**
     * Offered to any iOS pad whose grant status is not 2, whatever its grade.
     */
    private static final String[] iosActions = {"modify", "upload", "renew",
            "move", "reboot", "recovery"};

    /**
     * Grades other than 1, 2, 3, 5 and 6 fall back to the VIP icon; switching on a null grade
     * throws NullPointerException.
     */
    public static int getPadGradeIcon(PadBean bean) {
        int resId = R.drawable.basic_icon_device_vip;
        switch (bean.getPadGrade()) {
            case "1":
                // Grade 1 is the only grade whose icon depends on pad type: any type other than
                // ANDROID gets the Apple icon.
                if ("ANDROID".equals(bean.getPadType())) {
                    resId = R.drawable.basic_icon_device_vip;
                } else {
                    resId = R.drawable.basic_icon_device_apple;
                }
                break;
            case "2":
                resId = R.drawable.basic_icon_device_experience;
                break;
            case "5":
                resId = R.drawable.basic_icon_device_gvip;
                break;
            case "6":
                resId = R.drawable.basic_icon_device_kvip;
                break;
            case "3":
                resId = R.drawable.basic_icon_device_svip;
                break;
        }
        return resId;
    }

    public static int getPadStatusIcon(PadBean bean) {
        // Only an enableStatus of exactly "1" counts as enabled, so null or any other value marks
        // the pad disabled.
        boolean unavailable = !TextUtils.equals(bean.getEnableStatus(), "1");
        boolean isRepairing = bean.getMaintStatus() == 1;
        boolean isOffline = bean.getPadStatus() == 0;
        int resId;
        // Checks run in priority order, so a pad that is both disabled and offline shows the
        // disabled icon.
        if (unavailable) {
            resId = R.drawable.device_icon_pad_disabled_status;
        } else if (isRepairing) {
            resId = R.drawable.device_icon_pad_maintaining_status;
        } else if (isOffline) {
            resId = R.drawable.device_icon_pad_offline_status;
        } else {
            resId = R.drawable.device_icon_pad_normal_status;
        }
        return resId;
    }

    /**
     * Grant status 2 overrides the grade and limits either platform to reboot and recovery. Lists
     * from Arrays.asList are fixed-size views that write through to the static arrays, so callers
     * must not add, remove or set items. An unknown Android grade yields an empty ArrayList, and a
     * type other than ANDROID or IOS returns null.
     */
    public static List<String> getAllowedActions(PadBean bean) {
        List<String> actions = null;
        if ("ANDROID".equals(bean.getPadType())) {
            if ("2".equals(bean.getPadGrantStatus())) {
                actions = Arrays.asList(grantedAndroidActions);
            } else {
                switch (bean.getPadGrade()) {
                    case "1":
                        actions = Arrays.asList(grade1Actions);
                        break;
                    case "2":
                        actions = Arrays.asList(grade2Actions);
                        break;
                    case "3":
                        actions = Arrays.asList(grade3Actions);
                        break;
                    case "5":
                        actions = Arrays.asList(grade5Actions);
                        break;
                    case "6":
                        actions = Arrays.asList(grade6Actions);
                        break;
                    default:
                        actions = new ArrayList<>();
                        break;
                }
            }
        } else if ("IOS".equals(bean.getPadType())) {
            if ("2".equals(bean.getPadGrantStatus())) {
                actions = Arrays.asList(grantedIosActions);
            } else if ("1".equals(bean.getPadGrade())) {
                actions = Arrays.asList(iosActions);
            } else {
                actions = Arrays.asList(iosActions);
            }
        }
        return actions;
    }

    public static boolean isPadUsable(PadBean bean) {
        boolean unavailable = !TextUtils.equals(bean.getEnableStatus(), "1");
        boolean isRepairing = bean.getMaintStatus() == 1;
        boolean isOffline = bean.getPadStatus() == 0;
        // True only when the pad is enabled, not in maintenance and online, which is exactly when
        // getPadStatusIcon picks the normal icon and showPadStatusToast shows nothing.
        boolean usable = !unavailable && !isRepairing && !isOffline;
        return usable;
    }

    /**
     * Shows nothing for a usable pad; otherwise only the highest-priority problem is shown, in the
     * same order as getPadStatusIcon.
     */
    public static void showPadStatusToast(PadBean bean) {
        boolean usable = TextUtils.equals(bean.getEnableStatus(), "1");
        boolean unavailable = !usable;
        boolean isRepairing = bean.getMaintStatus() == 1;
        boolean isOffline = bean.getPadStatus() == 0;
        if (unavailable) {
            ToastHelper.show("该云手机已被禁用");
        } else if (isRepairing) {
            ToastHelper.show("该云手机正在维护中");
        } else if (isOffline) {
            ToastHelper.show("该云手机故障中");
        }
    }

}
