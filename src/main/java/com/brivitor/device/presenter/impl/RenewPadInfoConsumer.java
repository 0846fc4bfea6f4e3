package com.brivitor.device.presenter.impl;

import com.brivitor.basic.bean.PadBean;

import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

// Forwards each emitted PadBean, together with the captured values, to PadNewInfoPresenter.renewPadInfo2.
public final class RenewPadInfoConsumer implements Consumer {
    private final PadNewInfoPresenter presenter;
    private final String sessionId;
    private final int userId;
    private final String isReboot;
    private final String imei;
    private final String androidId;
    private final String wifiMac;
    private final String serial;
    private final String phoneModel;
    private final AtomicInteger counter;
    private final ConcurrentHashMap resultMap;
    private final ConcurrentHashMap errorMap;
    private final int total;

    /**
     * counter, resultMap and errorMap are held by reference, so every consumer built from the same
     * objects updates the same tallies.
     */
    public RenewPadInfoConsumer(PadNewInfoPresenter presenter, String sessionId, int userId, String isReboot, String imei, String androidId, String
            wifiMac, String serial, String phoneModel, AtomicInteger counter, ConcurrentHashMap resultMap, ConcurrentHashMap errorMap, int total) {
        this.presenter = presenter;
        this.sessionId = sessionId;
        this.userId = userId;
        this.isReboot = isReboot;
        this.imei = imei;
        this.androidId = androidId;
        this.wifiMac = wifiMac;
        this.serial = serial;
        this.phoneModel = phoneModel;
        this.counter = counter;
        this.resultMap = resultMap;
        this.errorMap = errorMap;
        this.total = total;
    }

    /**
     * The raw Consumer type makes accept take Object. Any element that is not a PadBean fails the
     * cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) throws Exception {
        presenter.renewPadInfo2(sessionId, userId, isReboot, imei, androidId, wifiMac, serial, phoneModel, counter, errorMap, resultMap, total, (PadBean)obj);
    }
}
