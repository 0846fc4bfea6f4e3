package com.brivitor.basic.listener;

public interface StatisticsCallBack {
}
