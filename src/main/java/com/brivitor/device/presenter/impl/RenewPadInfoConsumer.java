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
    private final String value1;
    private final String value2;
    private final String value3;
    private final String value4;
    private final String value5;
    private final String value6;
    private final AtomicInteger counter;
    private final ConcurrentHashMap resultMap;
    private final ConcurrentHashMap errorMap;
    private final int total;

    /**
     * counter, resultMap and errorMap are held by reference, so every consumer built from the same
     * objects updates the same tallies.
     */
    public RenewPadInfoConsumer(PadNewInfoPresenter presenter, String sessionId, int userId, String value1, String value2, String value3, String
            value4, String value5, String value6, AtomicInteger counter, ConcurrentHashMap resultMap, ConcurrentHashMap errorMap, int total) {
        this.presenter = presenter;
        this.sessionId = sessionId;
        this.userId = userId;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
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
        presenter.renewPadInfo2(sessionId, userId, value1, value2, value3, value4, value5, value6, counter, errorMap, resultMap, total, (PadBean)obj);
    }
}
