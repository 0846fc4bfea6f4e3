/*
 * Builds the list of network lines a user can switch between from a ControlInfoBean and measures
 * each line's delay in the background. testLineDelay runs NetDelayHelper off the main thread. Back
 * on the main thread it stores the delay in the bean, notifies the listener and appends a log line
 * to a file. Subscriptions are collected in one CompositeDisposable that clearSubscriptions acts
 * on, and the shared instance is created on the first getInstance call.
 */
package com.brivitor.device.helper;

import android.text.TextUtils;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.ControlInfoBean;
import com.brivitor.basic.helper.NetDelayHelper;
import com.brivitor.bizlibrary.utils.LocationUtile;
import com.brivitor.device.LineAddressHelper;
import com.brivitor.device.bean.ExSwitchLineBean;
import com.brivitor.libcommon.commonutil.FileUtils;
import com.brivitor.libcommon.commonutil.Rlog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SwitchLineHelper {
    private static SwitchLineHelper instance;

    private SwitchLineHelper() {
    }

    public static SwitchLineHelper getInstance() {
        if (instance == null) {
            instance = new SwitchLineHelper();
        }
        return instance;
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 构建可选的线路数据
     */
    public List<ExSwitchLineBean> buildSwitchLines(ControlInfoBean controlInfoBean, String defaultInfo, String ctInfo, String cmccInfo, String cuInfo) {
        // Entries are added in a fixed order (default, then ct, cmcc and cu), and a line is
        // offered only when its field in controlInfoBean is non-empty. Each entry starts with -1
        // as its third constructor argument until testLineDelay calls setTime. A null
        // controlInfoBean throws NullPointerException.
        List<ExSwitchLineBean> lineList = new ArrayList<>();
        //先添加默认线路
        if (!TextUtils.isEmpty(controlInfoBean.getControlIp())) {
            lineList.add(new ExSwitchLineBean(getLineLabel(""), "", -1, defaultInfo));
        }
        if (!TextUtils.isEmpty(controlInfoBean.getCtLine())) {
            lineList.add(new ExSwitchLineBean(getLineLabel("ctLine"), "ctLine", -1, ctInfo));
        }
        if (!TextUtils.isEmpty(controlInfoBean.getCmccLine())) {
            lineList.add(new ExSwitchLineBean(getLineLabel("cmccLine"), "cmccLine", -1, cmccInfo));
        }
        if (!TextUtils.isEmpty(controlInfoBean.getCuLine())) {
            lineList.add(new ExSwitchLineBean(getLineLabel("cuLine"), "cuLine", -1, cuInfo));
        }
        return lineList;
    }

    /**
     * The empty key used for the default line, and any unknown key, map to the default label; a
     * null src throws NullPointerException from the string switch.
     */
    public String getLineLabel(String src) {
        String log;
        switch (src) {
            case "ctLine":
                log = "电信";
                break;
            case "cmccLine":
                log = "移动";
                break;
            case "cuLine":
                log = "联通";
                break;
            default:
                //默认
                log = "默认";
                break;
        }
        return log;
    }

    public void testLineDelay(final ExSwitchLineBean bean, final String sessionId, final int padStatus,
                              final SwitchResultListener switchResultListener) {
        final String line = bean.getLine();
        // measureNetDelay runs on the scheduler from Schedulers.b() and results arrive on the main
        // thread; an exception thrown while measuring reaches onMeasureError instead of
        // onDelayMeasured.
        Disposable disposable = Flowable.create((FlowableOnSubscribe<Integer>) e ->
                measureNetDelay(line, padStatus, sessionId, e), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(delay ->
                        onDelayMeasured(bean, switchResultListener, delay), error ->
                        onMeasureError(error));
        disposables.a(disposable);
    }

    private static void measureNetDelay(String line, int padStatus, String sessionId,
                                        FlowableEmitter<Integer> subscriber) throws Exception {
        Rlog.d("switchLine", "test line");
        int delay = NetDelayHelper.getNetDelay(LineAddressHelper.getLineHost(line),
                LineAddressHelper.getLinePort(line),
                padStatus, sessionId, line);
        // Emits one delay value per subscription.
        subscriber.onNext(delay);
    }

    private static void onDelayMeasured(ExSwitchLineBean bean, SwitchResultListener switchResultListener,
                                        Integer delay) throws Exception {
        bean.setTime(delay);
        // Example: line info "A" with a delay of 35 logs "A 35", and the same text plus CRLF is
        // appended to the line-switch file.
        String log = String.format("%s %s", bean.getLineInfo(), String.valueOf(delay));
        Rlog.d("switchLine", log);
        if (switchResultListener != null) {
            switchResultListener.onResult(bean);
        }
        FileUtils.writeTextToFile(log + "\r\n",
                LocationUtile.getInstance(SingletonHolder.APPLICATION).THREE_LINE_SWITCH_PATH);
    }

    private static void onMeasureError(Throwable error) throws Exception {
        Rlog.e("switchLine", error.getMessage());
    }

    public void clearSubscriptions() {
        disposables.a();
    }

    /**
     * Receives the same bean that was passed to testLineDelay, with its time already updated.
     */
    public interface SwitchResultListener {
        void onResult(ExSwitchLineBean exSwitchLineBean);
    }
}
