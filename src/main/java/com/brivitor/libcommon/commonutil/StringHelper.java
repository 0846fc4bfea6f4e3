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

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean emailFormat(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 密码：6-16位字母或数字
     */
    public static boolean checkPassWordNO(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * 可逆的加密：每个字符与't'异或，再调用一次即还原
     */
    public static String convertMD5(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }
}
