package com.brivitor.device.biz.padgrid;

import android.text.TextUtils;

import com.brivitor.basic.bean.PadBean;

/**
 * 云手机卡片上的业务presenter基类，随卡片释放。
 */
public abstract class BasePadGridPresenter {

    protected PadGridHost host;
    protected PadGridHost globalState;

    public BasePadGridPresenter(PadGridHost host) {
        this.host = host;
        this.globalState = host;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void releaseHandler() {
    }

    public void release() {
        releaseHandler();
        onDestroy();
    }

    public boolean isValidPad(PadBean pad) {
        return pad != null && !TextUtils.isEmpty(pad.getUserPadId());
    }

    /**
     * 到期时间已过（列表展示期间到期）的云手机按过期处理，返回false
     */
    public boolean showExpiredIfNeeded(PadBean pad) {
        if (pad == null) {
            return false;
        }
        if (!"0".equals(pad.getRecoveryStatus()) && pad.getExpireTime() > 0
                && pad.getExpireTime() < System.currentTimeMillis()) {
            if (host instanceof BasePadItem) {
                ((BasePadItem) host).onPadExpired(pad, pad.getLeftTime());
            }
            return false;
        }
        return true;
    }
}
