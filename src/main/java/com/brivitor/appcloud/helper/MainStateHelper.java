package com.brivitor.appcloud.helper;

/**
 * 记录主页是否已销毁
 */
public class MainStateHelper {

    private static final MainStateHelper INSTANCE = new MainStateHelper();

    private volatile boolean mainDestroyed;

    public static MainStateHelper getInstance() {
        return INSTANCE;
    }

    public void setMainDestroyed(boolean mainDestroyed) {
        this.mainDestroyed = mainDestroyed;
    }
}
