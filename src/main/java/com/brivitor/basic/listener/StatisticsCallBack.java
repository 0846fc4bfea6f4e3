package com.brivitor.basic.listener;

/**
 * Result of sending a statistics report.
 */
public interface StatisticsCallBack {

    void onUpSuccess();

    void onUpFail();
}
