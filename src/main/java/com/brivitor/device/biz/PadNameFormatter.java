package com.brivitor.device.biz;

import android.text.TextUtils;

import com.brivitor.basic.bean.PadBean;

/**
 * 云手机展示名：有名称用名称，否则用云手机编号
 */
public class PadNameFormatter {

    public static String formatPadName(PadBean pad) {
        if (pad == null) {
            return "";
        }
        return TextUtils.isEmpty(pad.getPadName()) ? pad.getPadCode() : pad.getPadName();
    }
}
