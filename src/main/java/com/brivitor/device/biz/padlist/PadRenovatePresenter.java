package com.brivitor.device.biz.padlist;

import android.os.Handler;
import android.os.Looper;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.helper.PadStatusHelper;
import com.brivitor.device.view.impl.PadFragment;

/**
 * 当前页的云手机异常（禁用、维护、故障）时，定时重新拉取列表
 */
public class PadRenovatePresenter extends BaseFragBizPresenter<PadFragment, BaseFragBizModel> {

    private static final long DEFAULT_INTERVAL = 30 * 1000L;
    private long interval = DEFAULT_INTERVAL;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable renovate = () -> {
        if (isHostSurvival()) {
            mHostFragment.getData();
        }
    };

    public void setRenovatePadInterval(long time) {
        interval = time;
    }

    public void resetRenovateInterval() {
        interval = DEFAULT_INTERVAL;
    }

    public void stopRenovateTimer() {
        handler.removeCallbacks(renovate);
    }

    public void checkTimedAbnormalRenovate() {
        stopRenovateTimer();
        PadBean pad = mHostFragment.getCurrentPad();
        if (pad != null && !PadStatusHelper.isPadUsable(pad)) {
            handler.postDelayed(renovate, interval);
        }
    }

    @Override
    public void onDestroy() {
        stopRenovateTimer();
        super.onDestroy();
    }
}
