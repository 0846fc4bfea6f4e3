package com.brivitor.libcommon.commonutil;

/**
 * 调试输出
 */
public class SystemPrint {

    public static void out(String msg) {
        Rlog.d("SystemPrint", String.valueOf(msg));
    }
}
