package com.brivitor.device.view;

/**
 * 云手机选择界面，按tab序号显示加载状态
 */
public interface DevSelectView {

    void setLoading(int index);

    void startLoad(int index);

    void setLoadSuccess(int index);

    void setLoadFailure(int index, String msg);
}
