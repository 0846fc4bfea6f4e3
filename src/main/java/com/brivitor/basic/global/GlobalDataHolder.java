package com.brivitor.basic.global;

/**
 * App-wide state shared between components.
 */
public class GlobalDataHolder {

    private static final GlobalDataHolder INSTANCE = new GlobalDataHolder();

    private boolean needShowScreenAd;

    public static GlobalDataHolder instance() {
        return INSTANCE;
    }

    public void setNeedShowScreenAd(boolean needShowScreenAd) {
        this.needShowScreenAd = needShowScreenAd;
    }
}
