/*
 * Builds a dialog of the account's other cloud pads with their sync status, and mirrors the count
 * of disconnected pads on the host fragment's status label. loadPadList makes one bundle per pad
 * except the one being played, each starting as not connected, and hands them to the dialog.
 * updatePadStatus applies one pad's change on the main thread. refreshStatusView recounts the
 * dialog's adapter data after every change. showDialog and per-pad updates have no effect until
 * loadPadList has created the dialog. dismissDialog drops the dialog, so the next load builds a
 * fresh one.
 */
package com.brivitor.device.biz.play.padstatus;

import android.os.Bundle;

import com.brivitor.basic.BundleBuilder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.biz.play.PlayDataHolder;
import com.brivitor.device.dialog.PadStatusDialog;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:云手机同步状态对话框 <p>
 */
public class PadStatusPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {


    /**
     * Created on demand by loadPadList and reused on later loads; reset to null by dismissDialog.
     */
    private PadStatusDialog padStatusDialog;

    public void loadPadList() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        List<PadBean> padBeans = dataHolder.deviceBean.getPadList();
        List<Bundle> pageBundleList = new ArrayList<>();
        for (PadBean padBean : padBeans) {
            // The pad currently being played is left out of the list. equals is called on each
            // list entry's code.
            if (padBean.getPadCode().equals(dataHolder.mPadCode)) {
                continue;
            }
            Bundle bundle = new BundleBuilder().param("padCode", padBean.getPadCode())
                    .param("name", padBean.getPadName())
                    .param("status", false).build();
            pageBundleList.add(bundle);
        }
        if (padStatusDialog == null) {
            padStatusDialog = new PadStatusDialog();
        }
        padStatusDialog.setPadPages(pageBundleList);
        // Updates the label from the new pages straight away, without waiting for a status update.
        refreshStatusView();
    }

    public void showDialog() {
        if (padStatusDialog != null) {
            // Does nothing until loadPadList has created the dialog.
            padStatusDialog.show(mHostFragment.getFragmentManager(), "padStatusDialog");
        }
    }

    /**
     * 更新某个云手机同步状态
     *
     * @param padCode 云手机padCode
     * @param status  同步状态 true:已连接 false:未连接
     */
    public void updatePadStatus(String padCode, boolean status) {
        // The change is posted through a one-item Flowable observed on the main thread, so the
        // dialog and label update there whatever thread the caller uses.
        subscribeTick(integer -> {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }
            if (padStatusDialog != null) {
                padStatusDialog.updatePadStatus(padCode, status);
            }
            refreshStatusView();
        });
    }

    public void dismissDialog() {
        if (padStatusDialog != null) {
            padStatusDialog.dismiss();
            padStatusDialog = null;
        }
    }

    private void refreshStatusView() {
        if (padStatusDialog != null && padStatusDialog.getPagerAdapter() != null) {
            // Counts every bundle on every page whose status is false. For example, pages of 4 and
            // 2 pads with one connected give 5.
            int disconnectedCount = 0;
            for (Bundle[] page : padStatusDialog.getPagerAdapter().getData()) {
                for (Bundle padPage : page) {
                    if (!padPage.getBoolean("status")) {
                        disconnectedCount++;
                    }
                }
            }
            // Any disconnected pad shows "N台未连接" in one colour and background; zero shows "同步操作中"
            // in the other.
            if (disconnectedCount > 0) {
                mHostFragment.tvPadStatus.setText(String.format("%s台未连接", disconnectedCount));
                mHostFragment.tvPadStatus.setTextColor(mHostFragment.getResources().getColor(R.color.basic_delay_color_h));
                mHostFragment.tvPadStatus.setBackground(mHostFragment.getResources().getDrawable(R.drawable.device_bg_pad_line_f96d6f));
            } else {
                mHostFragment.tvPadStatus.setText("同步操作中");
                mHostFragment.tvPadStatus.setTextColor(mHostFragment.getResources().getColor(R.color.basic_delay_color_l));
                mHostFragment.tvPadStatus.setBackground(mHostFragment.getResources().getDrawable(R.drawable.device_bg_pad_line_04d1b5));
            }
            // The same count is also given to the fragment for its own use.
            mHostFragment.setDisconnectPadCount(disconnectedCount);
        }
    }

    private void subscribeTick(Consumer<Integer> consumer) {
        // The emitter sends a single value and never completes, and BUFFER holds it until
        // delivered. trampoline runs the emission on the subscribing thread before it hops to the
        // main thread.
        Flowable.create(PadStatusPresenter::emitInitialValue, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, PadStatusPresenter::ignoreError);
    }

    private static void emitInitialValue(FlowableEmitter<Integer> emitter) throws Exception {
        emitter.onNext(1);
    }

    /**
     * Errors raised by the consumer end here and are dropped without a trace.
     */
    private static void ignoreError(Throwable throwable) throws Exception {

    }

}
