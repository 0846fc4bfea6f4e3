package com.brivitor.device.biz.padgrid;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivitor.basic.bean.PadBean;

/**
 * 云手机表格卡片对其业务presenter提供的宿主接口：卡片的状态展示、进入控制和刷新。
 * The presenters reach it both as host and as globalState.
 */
public interface PadGridHost {

    boolean isHostAlive();

    PadBean getSelectedPad();

    void checkPadBeforeEnter(String userPadId, boolean mountFlag, boolean softPad);

    void autoEnterPad(String padCode, long mountTime, boolean softPad);

    void enterPad(PadBean padBean, long mountTime);

    void showDialog(DialogFragment dialog, Bundle bundle, String tag);

    void openRenewPage(PadBean padBean, boolean isDeviceBatch, boolean isAutoOpen, String renewSwitchField);

    void handleFaultPad();

    void showGrantLabel(String label, boolean show);

    void showForbiddenState(PadBean padBean);

    void showMaintainState(PadBean padBean);

    void showDepthRestartState(PadBean padBean);

    void showAbnormalState(PadBean padBean);

    void showNormalState(PadBean padBean);

    void onRenewalResult(String padCode, String resultCode);

    void onRenewalFailed(String padCode);

    void contactCustomerService();

    void hideNotice();

    boolean isAttached();

    boolean isVisibleToUser();

    PadBean getCurrentPad();

    int getCurrentPadIndex();

    void updatePad(PadBean padBean, int index);

    void updateMountTime(long mountTime, boolean autoNavi, boolean softPad);

    void setPadUnavailable(boolean unavailable);

    void showPadUnavailable(String padCode);

    void showGrantedPadUnavailable(String padCode);

    void onPadInfoEmpty();

    void onPadUpdated();

    void stopRefreshing();

    void onRefreshComplete();

    void setRefreshInterval(long seconds);

    void resetRefreshInterval();

    void setRefreshTimeStamp(long timeStamp);

    void requestPadRefresh(String userPadId);

    void onScreenshotLoaded(String padCode, android.graphics.Bitmap bitmap);

    int getScreenshotSampleSize();
}
