package com.brivitor.libcommon.commonutil;

/**
 * String checks and conversions.
 */
public class StringHelper {

    /**
     * The digits of a version text as one number ("1.0.12" gives 1012, "12" gives 12); 0 when it
     * has none or too many.
     */
    public static int stringToInt(String text) {
        if (text == null) {
            return 0;
        }
        String digits = text.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
