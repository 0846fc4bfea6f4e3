/*
 * Decides when a pad's expiry or renewal notice is hidden, from the pad's status and from minute
 * counts compared against server-supplied thresholds. Both check methods first hide the notice for
 * a disabled pad, grant status "2" or grade "3". They then compare the minutes left before expiry
 * with remainingTime. checkRenewRemind also reads a per-pad reminder count and last-reminder
 * timestamp from shared preferences, and resets the count when the calendar day has changed.
 * release disposes the held subscription in addition to the base class release.
 */
package com.brivitor.device.biz.padgrid.expire;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.libcommon.commonutil.Rlog;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 云机的时间过期相关提示的逻辑
 *
 */
public class PadTimeHelper extends BasePadGridPresenter {

    private PadBean pad;

    private Disposable expireSubscription;

    public PadTimeHelper(PadGridHost host) {
        super(host);
    }

    @Override
    public void release() {
        super.release();
        if (expireSubscription != null) {
            expireSubscription.dispose();
            expireSubscription = null;
        }
    }

    /**
     * 检测云机到期
     */
    public void checkExpire(PadBean itemBean, long currentTimeStamp, long remainingTime) {
        this.pad = itemBean;
        Rlog.d("ExpireCoupon", "设置设备到期逻辑");

        // A null enable status counts as enabled; any value other than "1" disables the pad.
        boolean padDisable = itemBean.getEnableStatus() != null && !"1".equals(itemBean.getEnableStatus());
        boolean padGranted = "2".equals(itemBean.getPadGrantStatus());
        boolean padSpecialGrade = "3".equals(itemBean.getPadGrade());

        if(padDisable || padGranted || padSpecialGrade){
            host.hideNotice();
            return;
        }

        // Whole minutes until expiry, truncated toward zero; e.g. an expireTime 3,600,000 ms after
        // currentTimeStamp gives 60, and an expired pad gives zero or less.
        long delay = (itemBean.getExpireTime() - currentTimeStamp) / 60000;

        // A threshold at or below the minutes left means expiry is not yet near; e.g.
        // remainingTime 1440 with delay 2000 hides the notice.
        if (remainingTime <= delay) {
            host.hideNotice();
            Rlog.d("ExpireCoupon", "后台设置的剩余时间   :" + remainingTime);
            Rlog.d("ExpireCoupon", "当前设备剩余时间   :" + delay);
            Rlog.d("ExpireCoupon", "setNoticeViewGone   4");
        } else {
            Rlog.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            if (expireSubscription != null) {
                expireSubscription.dispose();
            }
        }
    }

    public void checkRenewRemind(PadBean itemBean, long currentTimeStamp, long remainingTime,
                                 long bindInterval, long remindInterval, int remindCount) {
        this.pad = itemBean;
        Rlog.d("ExpireCoupon", "设置设备到期逻辑");

        boolean padDisable = itemBean.getEnableStatus() != null && !"1".equals(itemBean.getEnableStatus());
        boolean padGranted = "2".equals(itemBean.getPadGrantStatus());
        boolean padSpecialGrade = "3".equals(itemBean.getPadGrade());

        if(padDisable || padGranted || padSpecialGrade){
            host.hideNotice();
            return;
        }

        // The pad code suffix gives each pad its own count and timestamp.
        String SHOW_RENEW_TIME_STAMP_KEY = "SHOW_RENEW_TIME_STAMP" + itemBean.getPadCode();
        String SHOW_REMIND_COUNT_KEY = "SHOW_REMIND_COUNT" + itemBean.getPadCode();

        int showRemindCountToday = (int) CCSPUtil.get(SingletonHolder.APPLICATION, SHOW_REMIND_COUNT_KEY, 0);
        long lastRemindDate = (long) CCSPUtil.get(SingletonHolder.APPLICATION, SHOW_RENEW_TIME_STAMP_KEY, 0L);
        long currentTimeMillis = System.currentTimeMillis();

        long delay = (itemBean.getExpireTime() - currentTimeStamp) / 60000;
        // Minutes since the last stored reminder; when nothing is stored the default 0 makes this
        // the whole epoch time in minutes, so this check passes.
        long interval = (currentTimeMillis - lastRemindDate) / 60000;
        // Measured from the passed timestamp, while interval uses the device clock.
        long bindTime = (currentTimeStamp - itemBean.getBindTime()) / 60000;

        // The count is per day: if the last reminder fell on another yyyy-MM-dd date, the stored
        // count is reset to 0 before the limit check.
        if (0L != lastRemindDate) {
            Date current = new Date(currentTimeMillis);
            Date lastRemind = new Date(lastRemindDate);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (!sdf.format(current).equals(sdf.format(lastRemind))) {
                CCSPUtil.put(SingletonHolder.APPLICATION, SHOW_REMIND_COUNT_KEY, 0);
                showRemindCountToday = 0;
            }
        }

        // All four comparisons are strict; e.g. with bindInterval 60, a bindTime of 61 passes and
        // 60 fails.
        if (bindTime > bindInterval && showRemindCountToday < remindCount
                && interval > remindInterval && remainingTime > delay) {
            Rlog.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            if (expireSubscription != null) {
                expireSubscription.dispose();
            }
        } else {
            host.hideNotice();
            Rlog.d("ExpireCoupon", "绑定时间间隔   :" + bindTime);
            Rlog.d("ExpireCoupon", "后台设置的绑定时间间隔   :" + bindInterval);
            Rlog.d("ExpireCoupon", "设备今天提醒次数   :" + showRemindCountToday);
            Rlog.d("ExpireCoupon", "后台设置的每天提醒次数   :" + remindCount);
            Rlog.d("ExpireCoupon", "距上次提醒时间间隔   :" + interval);
            Rlog.d("ExpireCoupon", "后台设置的提醒时间间隔   :" + remindInterval);
            Rlog.d("ExpireCoupon", "后台设置的剩余时间   :" + remainingTime);
            Rlog.d("ExpireCoupon", "当前设备剩余时间   :" + delay);
            Rlog.d("ExpireCoupon", "setNoticeViewGone   4");
        }
    }
}
