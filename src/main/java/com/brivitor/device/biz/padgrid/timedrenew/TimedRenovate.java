/*
 * Watches one pad and, while the grid host is attached and visible to the user, starts a countdown
 * whenever that pad is in maintenance status 1 or pad status 0. When the countdown finishes, it
 * posts to the handler, checks the host state again, and asks globalState to refresh that pad by
 * its user pad id. setPad is the entry point. onStart re-runs it with the stored pad, onStop and
 * onDestroy cancel the timer, and onDestroy also drops the handler so a pending finish does
 * nothing.
 */
package com.brivitor.device.biz.padgrid.timedrenew;

import android.os.CountDownTimer;
import android.os.Message;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.device.biz.padgrid.BasePadGridPresenter;
import com.brivitor.device.biz.padgrid.PadGridHost;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.handler.BaseOuterHandler;

public class TimedRenovate extends BasePadGridPresenter implements BaseOuterHandler.IMsgCallback {
    private final int renovateType = 19;
    private BaseOuterHandler<TimedRenovate> handler = new BaseOuterHandler<>(this);
    private PadBean pad;
    private CountDownTimer timer;
    /**
     * Static, so every instance shares one interval: 3000 ms until setIntervalSeconds or
     * resetInterval changes it.
     */
    private static long intervalMs = 3000;//3s

    /**
     * 定时刷新器，原则为正常设备不需要刷新，异常设备需要刷新。
     *
     * @param host 表格宿主
     */
    public TimedRenovate(PadGridHost host) {
        super(host);

    }

    /**
     * 重启后开始从pad属性重新定时刷新
     */
    @Override
    public void onStart() {
        // Restarts the countdown that onStop cancelled, using the last pad passed to setPad; with
        // a null pad nothing starts.
        setPad(pad);
    }

    /**
     * 当所包含的activity不再前台展示时
     */
    @Override
    public void onStop() {
        this.cancelCountdown();
    }

    /**
     * 当所包含的activity被销毁时
     */
    @Override
    public void onDestroy() {
        cancelCountdown();
        if (this.handler == null) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        // Once the handler is null, onFinish and checkAndRenew both return early.
        this.handler = null;
    }

    private void renewIfAbnormal() {
        if (this.globalState == null || !this.globalState.isAttached()) {
            return;
        }

        // A pad is refreshed only if it passes isValidPad and is abnormal, meaning maintenance
        // status 1 or pad status 0.
        if (!this.isValidPad(this.pad)) return;

        if (this.pad != null
                && (this.pad.getMaintStatus() == 1 || this.pad.getPadStatus() == 0)) {
            Rlog.d("TimedRenovate", "请求刷新本台异常设备" + this.pad.getUserPadId());
            this.globalState.requestPadRefresh(this.pad.getUserPadId());
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 设置当前pad,根据变更的pad信息确定是否处于停机状态，
     * 停机状态需要倒计时刷新一次
     * @param tmpPad 变更后的pad
     */
    public void setPad(PadBean tmpPad) {
        this.pad = tmpPad;
        // Cancelling first leaves at most one timer per instance, and stops a pending countdown
        // when the pad turns normal.
        this.cancelCountdown();
        if (this.globalState == null || !this.globalState.isAttached() || !this.globalState.isVisibleToUser()) {

            return;
        }

        // Returns for normal pads: maintenance 0 with pad status 1 starts nothing, while
        // maintenance 1 with pad status 1 starts a countdown.
        if (tmpPad == null
                || tmpPad.getMaintStatus() != 1 && tmpPad.getPadStatus() != 0) {
            return;
        }
        Rlog.d("TimedRenovate", "checkTimedAbnormalRenovate");
        this.startCountdown();
    }

    public void setIntervalSeconds(long second) {
        // Converts seconds to milliseconds, so 5 gives 5000 ms; 0 falls back to resetInterval's
        // 600000 ms.
        if (second != 0) {
            this.intervalMs = 1000 * second;
        } else {
            resetInterval();
        }
    }

    public void resetInterval() {
        this.intervalMs = 10 * 60 * 1000L;
    }

    private void startCountdown() {
        Rlog.d("TimedRenovate", "开始计时  time = " + this.intervalMs);
        // Counts down intervalMs, ticking once per second only to log the remaining time.
        this.timer = new CountDownTimer(this.intervalMs, 1000L) {
            public void onTick(long millisUntilFinished) {
                Rlog.d("TimedRenovate", "正在计时  time = " + millisUntilFinished);
            }

            public void onFinish() {

                if (TimedRenovate.this.handler == null) {
                    return;
                }
                // Runs the check from a posted handler message instead of directly inside the
                // timer callback.
                TimedRenovate.this.handler.post(() -> {
                    checkAndRenew();
                });
            }

            private void checkAndRenew() {
                // The page may have been stopped or hidden during the countdown, so the host state
                // is checked again before refreshing.
                if (TimedRenovate.this.globalState == null || !TimedRenovate.this.globalState.isAttached() || !TimedRenovate.this.globalState.isVisibleToUser()) {
                    TimedRenovate.this.cancelCountdown();
                    return;
                }
                if (TimedRenovate.this.handler == null) {
                    return;
                }
                TimedRenovate.this.renewIfAbnormal();
            }
        }.start();
    }

    /**
     * Does nothing when no timer is running, so it can be called repeatedly.
     */
    public void cancelCountdown() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
            Rlog.d("TimedRenovate", "取消计时");
        }
    }


}
