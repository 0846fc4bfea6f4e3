package com.brivitor.appcloud.view;

/**
 * 主页视图
 */
public interface MainView {

    void sendUnreadMessage(int position);
}
