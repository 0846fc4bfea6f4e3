package com.brivitor.basic.helper.pay;

import java.util.Locale;

/**
 * Sizes for display.
 */
public class AmountUtils {

    /**
     * Bytes as B, KB, MB or GB with up to two decimals.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.US, "%.2fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.US, "%.2fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.US, "%.2fKB", (float) size / kb);
        }
        return size + "B";
    }
}
