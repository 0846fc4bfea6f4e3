package com.brivitor.device.biz.padgrid;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivitor.basic.bean.DeviceBean;
import com.brivitor.basic.bean.PadBean;

/**
 * 表格列表对卡片提供的数据与操作
 */
public interface ItemAdapter {

    long getBindInterval();

    int getRemindCount();

    long getRemindInterval();

    long getTimeStamp();

    void setTimeStamp(long timeStamp);

    long getRemainingTime();

    DeviceBean getDeviceBean();

    PadRefreshState getRefreshState();

    boolean isPageAlive();

    void updatePadAt(PadBean pad, int position);

    void refreshPadAt(PadBean pad, int position);

    void reloadPads();

    void showDialog(DialogFragment dialog, Bundle bundle, String tag);

    void showAbnormalToast();

    void enterPlay(PadBean padBean, long timeStamp);

    void openRenew(PadBean itemValue, boolean isDeviceBatch, boolean isAutoOpen, String renewSwitchField);

    void showManagePanel(BasePadItem padHolder);

    boolean isInteractive();

    void requestNextPage();
}
