/*
 * Probes three carrier lines and decides whether the play screen should be offered a line change
 * or be closed. onDelayMeasured averages the selected line's delay over rounds of five samples and
 * calls onError(-1) when that average is too high. If no switch and no timer is active, onError
 * clears old results, probes all three lines in background flows and starts a 1.5 second
 * LineTimer. saveDelayResult adds each measured line to lineResults. When the timer ends, it hands
 * the results to the host if any line is under 100 ms; otherwise, for a real error code, it shows
 * a toast and closes the fragment.
 */
package com.brivitor.device.biz.play.switchline;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.IdcDomainInfo;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.basic.helper.NetDelayHelper;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.device.LineAddressHelper;
import com.brivitor.device.bean.SwitchLineBean;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;
import com.brivitor.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SwitchLineTester {
    private Context context;
    private SwPlayFragment fragment;
    private LineSwitcher host;
    private LineTimer timer;
    /**
     * When false, onDelayMeasured ignores all samples.
     */
    private boolean autoSwitch = true;
    /**
     * The number of samples taken in the current five-sample round; totalDelay holds their capped
     * sum.
     */
    private int retryCount = 0;
    private int totalDelay = 0;
    /**
     * Written from background result callbacks and read by the timer, so every access locks on the
     * list itself.
     */
    private List<SwitchLineBean> lineResults = new ArrayList<>();
    private io.reactivex.a.b disposables = new io.reactivex.a.b();
    private String cmccLine;//移动线路
    private String cuLine;//联通线路
    private String ctLine;//电信线路


    /**
     * Must be called before onError, onDelayMeasured or the timer run, because they read fragment,
     * host and context.
     */
    void bind(SwPlayFragment fragment,LineSwitcher host){
        this.fragment = fragment;
        this.host = host;
        this.context = fragment.getActivity();
    }

    void reset(){
        synchronized (lineResults) {
            lineResults.clear();
        }
    }

    void stop(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        disposables.a();
    }

    void setLines(IdcDomainInfo info) {
        // Each line string is later split into host and port by LineAddressHelper when it is
        // probed.
        cmccLine = info.getCmccLine();
        cuLine = info.getCuLine();
        ctLine = info.getCtLine();
    }

    void setAutoSwitch(boolean auto) {
        autoSwitch = auto;
    }

    void onDelayMeasured(int delay, boolean isSelectedLine) {
        if (!LifeCycleChecker.isFragmentSurvival(fragment)) {
            return;
        }

        if (autoSwitch) {
            // Only samples of the selected line taken while no timer runs are counted. Example:
            // the samples 600, 400, 300, 200 and 350 are capped and summed to 1750. The sixth call
            // sees retryCount 5 and computes 1750 / 5 = 350, which is over 300, so onError(-1)
            // starts a probe. The sixth sample itself is not added, and the round restarts.
            if (isSelectedLine && timer == null) {
                if (retryCount < 5) {
                    if (delay > 500) {
                        delay = 500;
                    }
                    totalDelay += delay;
                    retryCount++;
                } else if (retryCount == 5) {
                    if ((totalDelay / 5) > 300) {
                        Rlog.d("switchLine", "5s延时：" + totalDelay / 5);
                        FileUtils.writeTextToFile("5s延时：" + (totalDelay / 5) + "\r\n",
                                LocationUtile.getInstance(SingletonHolder.APPLICATION).THREE_LINE_SWITCH_PATH);
                        onError(-1);
                    }
                    retryCount = 0;
                    totalDelay = 0;
                }
            }
        }
    }

    void onError(int errorCode){
        Rlog.d("switchLine", "errorCode:" + errorCode);
        FileUtils.writeTextToFile("errorCode:" + errorCode + "\r\n",LocationUtile.getInstance(SingletonHolder.APPLICATION).THREE_LINE_SWITCH_PATH);
        boolean isSwitching = host.isSwitching();
        // While a switch is in progress, further errors are ignored.
        if(isSwitching){
            return;
        }
        if (timer != null) {
            // While a probe is already running, a real error code replaces the stored one; -1, the
            // latency trigger from onDelayMeasured, never overwrites it.
            if (errorCode != -1) {
                timer.setErrorCode(errorCode);
            }
            return;
        }
        host.setSwitching(false);
        synchronized (lineResults) {
            lineResults.clear();
        }
        Rlog.d("switchLine", "clear data");
        // Probe packet size, which is 8 when nothing is stored.
        int packageSize = (int) CCSPUtil.get(context, "net_test_package_size", 8);

        testLine(packageSize, cmccLine, "cmccLine", "移动");

        testLine(packageSize, cuLine, "cuLine", "联通");

        testLine(packageSize, ctLine, "ctLine", "电信");

        // Runs 1500 ms in total with a 1000 ms tick; only onFinish does any work.
        timer = new LineTimer(1500, 1000);
        timer.setErrorCode(errorCode);
        // Keeps the pad code from the start, so results are dropped if the pad changes before the
        // timer ends.
        timer.setPadCode(fragment.dataHolder().mPadCode);
        timer.start();
    }

    private void testLine(int packageSize,String line,String name,String operator){
        // Each probe runs in its own flow that emits one delay, which is then recorded; the
        // subscription is kept in disposables along with the others.
        Disposable disposable = Flowable.<Integer>create(emitter -> testLineAsync(packageSize,line,name,emitter),BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.h.a.b())
                .observeOn(io.reactivex.h.a.b())
                .subscribe(delay -> recordDelay(name,operator,delay));
        disposables.a(disposable);
    }

    private void testLineAsync(int packageSize,String line,String name,FlowableEmitter<Integer> emitter) throws Exception {
        int delay = measureDelay(packageSize,line,name);
        emitter.onNext(delay);
    }

    private void recordDelay(String name,String operator,Integer delay) throws Exception {
        saveDelayResult(delay, name,operator);
    }

    private int measureDelay(int packageSize,String line,String name){
        if (!LifeCycleChecker.isFragmentSurvival(fragment)) {
            // -9999 marks a probe that was skipped because the fragment is gone; saveDelayResult
            // drops it.
            return -9999;
        }
        Rlog.d("switchLine", "test " + name);
        String padCode = fragment.dataHolder().mPadCode;
        return NetDelayHelper.getNetDelay(LineAddressHelper.getHost(line),LineAddressHelper.getPort(line), packageSize, padCode,line);
    }

    private void saveDelayResult(int delay ,String lineName, String operatorName){
        if (delay == -9999) {
            return;
        }

        if (host == null || !host.isHostSurvival()) {
            return;
        }
        SwitchLineBean currentLine = host.createLineBean();
        String timeStr = operatorName + "      " + delay + "ms";
        // A line is labelled as the current line when its name equals the name of the host's line
        // bean.
        if (currentLine != null && TextUtils.equals(currentLine.getLineName(), lineName)) {
            //如果 等与当前选择线路 备注
            timeStr = timeStr + "    当前线路";
        }
        synchronized (lineResults) {
            // Checked under the lock, so a probe whose thread was interrupted adds nothing.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }

            lineResults.add(new SwitchLineBean(timeStr, lineName, delay));
        }
        Rlog.d("switchLine", timeStr);
        FileUtils.writeTextToFile(timeStr + "\r\n", LocationUtile.getInstance(SingletonHolder.APPLICATION).THREE_LINE_SWITCH_PATH);
    }


    /**
     * An inner class, so that onFinish can read the tester's fragment, host and results and clear
     * its timer field.
     */
    public class LineTimer extends CountDownTimer {
        /**
         * -1 means the probe came from the latency check in onDelayMeasured, not from a connection
         * error.
         */
        int errorCode = -1;
        String padCode;

        LineTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }

        @Override
        public void onFinish() {
            if (!LifeCycleChecker.isFragmentSurvival(fragment)) {
                return;
            }
            if (host == null) {
                return;
            }
            Rlog.d("switchLine", "1.5s倒计时结束");
            Rlog.d("switchLine", "end errorCode:" + errorCode);
            FileUtils.writeTextToFile("1.5s倒计时结束\r\n", LocationUtile.getInstance(SingletonHolder.APPLICATION).THREE_LINE_SWITCH_PATH);
            disposables.a();
            // Cleared before the pad check, so the next onError can start a new probe even when
            // these results are dropped.
            timer = null;
            if (!TextUtils.equals(padCode, fragment.dataHolder().mPadCode)) {
                return;
            }
            synchronized (lineResults) {
                if (lineResults.size() > 0) {
                    Rlog.d("switchLine", "成功线路数：" + lineResults.size());
                    Iterator iterator = lineResults.iterator();

                    while(iterator.hasNext()) {
                        SwitchLineBean bean = (SwitchLineBean)iterator.next();
                        // One line under 100 ms is enough; the whole list, slower lines included,
                        // goes to the host.
                        if (bean != null && bean.getTime() < 100) {
                            host.onLineResult(errorCode, lineResults);
                            return;
                        }
                    }
                }
            }
            if (LifeCycleChecker.isFragmentSurvival(fragment)) {
                // A latency-triggered probe with no fast line ends quietly; any other code shows a
                // toast and closes the screen.
                if (errorCode == -1) {
                    return;
                }
                ToastHelper.show("连接云手机失败，请重连或联系客服。错误码:" + errorCode, fragment.getDirection());
                fragment.finish();
            }
        }
    }
}
