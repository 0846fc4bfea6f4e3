package com.brivitor.device.biz.padgrid;

/**
 * 表格卡片共用的刷新状态：列表滑动、暂停时不刷新
 */
public class PadRefreshState {

    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void reset() {
        active = false;
    }
}
