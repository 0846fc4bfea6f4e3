package com.brivitor.user.util;

import android.text.TextUtils;

import com.brivitor.libcommon.commonutil.StringHelper;

/**
 * 账号校验
 */
public class UserValidator {

    public static boolean isValid(String account) {
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(account.trim());
    }

    public static boolean isValidEmail(String email) {
        return isValid(email) && StringHelper.emailFormat(email);
    }

    /**
     * 手机号或邮箱
     */
    public static boolean isValidUserName(String userName) {
        return isValid(userName) && (StringHelper.isMobileNO(userName) || isValidEmail(userName));
    }
}
