package com.brivitor.basic.global;

/**
 * State of the transaction component that other components read through CC.
 */
public class TransactionGlobalDataHolder {

    private static final TransactionGlobalDataHolder INSTANCE = new TransactionGlobalDataHolder();

    private boolean needCloseDrawer;

    public static TransactionGlobalDataHolder instance() {
        return INSTANCE;
    }

    public boolean isNeedCloseDrawer() {
        return needCloseDrawer;
    }

    public void setNeedCloseDrawer(boolean needCloseDrawer) {
        this.needCloseDrawer = needCloseDrawer;
    }
}
