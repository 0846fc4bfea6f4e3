/*
 * Holds process-wide mutable flags and one counter as public static fields that any code may read
 * or write. Nothing synchronizes access to them, and each value returns to its initializer when
 * the process restarts.
 */
package com.brivitor.bizlibrary.utils;

public class GlobalUtil {

    public static boolean needRefreshTaskList = false;
    public static boolean needRefreshPadList = false;
    public static boolean needRefreshPadGroup = false;
    public static boolean needRefreshPad = false;
    public static boolean needRefreshUserInfo = false;
    public static boolean needRefreshPersonalInfo = false;
    public static boolean needRefreshSignInInfo = false;
    public static boolean needRefreshRedCoinBalance = false;
    public static boolean needCloneReceiveRedBeanTip = false;//是否要弹出云机被克隆的对话框
    public static boolean needGetReceiveRedBean = false;//是否要领取引导红豆
    public static boolean needRefreshMainItem = false;
    public static boolean needRefreshMessageList = false;
    public static boolean needRefreshDevTopAdsList = false;

    /**
     * This is the only non-boolean field, and it starts at 0.
     */
    public static long PadListCountTimer = 0L;

    public static boolean needJudgeShowDevAd = false;
    /**
     * needGetBadge and needScreenshots start true, and every other flag starts false.
     */
    public static boolean needGetBadge = true;//是否需要获取徽标
    public static boolean needGetWenDaoTaskAward = false;//是否需要接口获取问道大赛任务奖励
    public static boolean needPressHome = false;
    public static boolean needScreenshots = true;

    public static boolean needFinishPurchaseSelectPage = false;//是否对界面进行回退操作

}
