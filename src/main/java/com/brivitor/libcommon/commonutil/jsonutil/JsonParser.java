package com.brivitor.libcommon.commonutil.jsonutil;

import android.text.TextUtils;

/**
 * json字段读取
 */
public class JsonParser {

    /**
     * 字段为空或为"null"时返回默认值
     */
    public static String parserString(String value, String defaultValue) {
        return TextUtils.isEmpty(value) || "null".equals(value) ? defaultValue : value;
    }
}
