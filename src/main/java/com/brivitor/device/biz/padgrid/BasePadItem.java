package com.brivitor.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.bean.PadBean;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.adapter.AdapterItem;

import java.util.List;

/**
 * 表格中的一张云手机卡片。卡片把自己作为PadGridHost交给各业务presenter，
 * 再把presenter的回调转到子类的视图方法上。
 */
public abstract class BasePadItem implements AdapterItem, PadGridHost {

    protected ItemAdapter adapter;
    protected PadBean pad;
    protected int position;
    private PadAnimHelper animHelper = new PadAnimHelper();
    private boolean padUnavailable;

    public BasePadItem(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void initItemViews(View itemView) {
        itemView.setTag(this);
    }

    public void bindPad(PadBean pb, int p) {
        this.pad = pb;
        this.position = p;
        padUnavailable = false;
    }

    public PadBean getPadBean() {
        return pad;
    }

    public PadAnimHelper getAnimHelper() {
        return animHelper;
    }

    protected boolean isCurrentPad(PadBean pb) {
        return pb != null && pad != null && android.text.TextUtils.equals(pb.getUserPadId(), pad.getUserPadId());
    }

    abstract void setupPadViews(PadBean pb);

    abstract void resetPadViews(PadBean pb);

    abstract List<BasePadGridPresenter> getPresenters();

    public abstract void onRenewButtonUpdated(boolean show);

    public abstract void hideExpireNotice();

    public abstract void updatePadTime();

    public abstract void refreshTimer();

    public abstract void refreshPadInfo(String userPadId);

    public abstract void pauseTimer();

    public abstract void cancelTimer();

    public abstract void enterPad(long mountTime, boolean autoNavi, boolean softPad);

    public abstract void updatePadInfo(String userPadId, boolean mountFlag, boolean softPad);

    public abstract void resetScreenshot();

    public abstract void loadScreenshot(String padCode, String url);

    public abstract void showAuthState(String authNum, boolean show);

    public abstract void showPadRecycled(String padCode);

    public abstract void showAuthorityTerminated(String padCode);

    public abstract void showPadMalfunction(String padCode);

    public abstract void onOnlineTimeChanged(String padCode, long left, boolean isOnline);

    public abstract void onLeftTimeChanged(String padLeftTime, String minute);

    /**
     * 刷新卡片所在位置的设备信息并重新展示
     */
    public void updatePadState(String userPadId, boolean mountFlag, boolean softPad) {
        updatePadInfo(userPadId, mountFlag, softPad);
    }

    public void onStop() {
        for (BasePadGridPresenter presenter : getPresenters()) {
            presenter.onStop();
        }
    }

    public void resumeRefresh() {
        if (adapter.getRefreshState().isActive()) {
            refreshTimer();
        }
    }

    public void pauseRefresh() {
        pauseTimer();
    }

    public void release() {
        for (BasePadGridPresenter presenter : getPresenters()) {
            presenter.release();
        }
    }

    public void openRenew(PadBean padBean, boolean isDeviceBatch, boolean isAutoOpen, String renewSwitchField) {
        adapter.openRenew(padBean, isDeviceBatch, isAutoOpen, renewSwitchField);
    }

    /**
     * 云手机在展示期间到期：重新获取该位置的数据
     */
    public void onPadExpired(PadBean padBean, String padLeftTime) {
        adapter.refreshPadAt(padBean, position);
    }

    public void removePad(PadBean padBean, String padCode, int position) {
        adapter.reloadPads();
    }

    ///////////////////////////////////////////////////////////////////////////
    // PadGridHost
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isHostAlive() {
        return adapter.isPageAlive();
    }

    @Override
    public PadBean getSelectedPad() {
        return pad;
    }

    @Override
    public void checkPadBeforeEnter(String userPadId, boolean mountFlag, boolean softPad) {
        updatePadInfo(userPadId, mountFlag, softPad);
    }

    @Override
    public void autoEnterPad(String padCode, long mountTime, boolean softPad) {
        adapter.enterPlay(pad, mountTime);
    }

    @Override
    public void enterPad(PadBean padBean, long mountTime) {
        adapter.enterPlay(padBean, mountTime);
    }

    @Override
    public void showDialog(DialogFragment dialog, Bundle bundle, String tag) {
        adapter.showDialog(dialog, bundle, tag);
    }

    @Override
    public void openRenewPage(PadBean padBean, boolean isDeviceBatch, boolean isAutoOpen, String renewSwitchField) {
        openRenew(padBean, isDeviceBatch, isAutoOpen, renewSwitchField);
    }

    @Override
    public void handleFaultPad() {
        if (pad != null) {
            showPadMalfunction(pad.getPadCode());
        }
    }

    @Override
    public void showGrantLabel(String label, boolean show) {
        showAuthState(label, show);
    }

    /**
     * 更换请求已发出，"<padCode>_" 记为"1"；成功后重新拉取列表
     */
    @Override
    public void onRenewalResult(String padCode, String resultCode) {
        CCSPUtil.put(SingletonHolder.APPLICATION, padCode + "_", "1");
        if ("0".equals(resultCode)) {
            adapter.reloadPads();
        }
    }

    @Override
    public void onRenewalFailed(String padCode) {
        showPadMalfunction(padCode);
    }

    @Override
    public void contactCustomerService() {
        adapter.showAbnormalToast();
    }

    @Override
    public void hideNotice() {
        hideExpireNotice();
    }

    @Override
    public boolean isAttached() {
        return adapter.isPageAlive();
    }

    @Override
    public boolean isVisibleToUser() {
        return adapter.isInteractive();
    }

    @Override
    public PadBean getCurrentPad() {
        return pad;
    }

    @Override
    public int getCurrentPadIndex() {
        return position;
    }

    @Override
    public void updatePad(PadBean padBean, int index) {
        adapter.updatePadAt(padBean, index);
        if (index == position && isCurrentPad(padBean)) {
            pad = padBean;
            setupPadViews(padBean);
        }
    }

    @Override
    public void updateMountTime(long mountTime, boolean autoNavi, boolean softPad) {
        enterPad(mountTime, autoNavi, softPad);
    }

    @Override
    public void setPadUnavailable(boolean unavailable) {
        padUnavailable = unavailable;
    }

    @Override
    public void showPadUnavailable(String padCode) {
        showPadRecycled(padCode);
    }

    @Override
    public void showGrantedPadUnavailable(String padCode) {
        showAuthorityTerminated(padCode);
    }

    @Override
    public void onPadInfoEmpty() {
        cancelTimer();
    }

    @Override
    public void onPadUpdated() {
        updatePadTime();
    }

    @Override
    public void stopRefreshing() {
        cancelTimer();
    }

    @Override
    public void onRefreshComplete() {
        if (!padUnavailable) {
            refreshTimer();
        }
    }

    @Override
    public void resetRefreshInterval() {
        setRefreshInterval(0);
    }

    @Override
    public void setRefreshTimeStamp(long timeStamp) {
        adapter.setTimeStamp(timeStamp);
    }

    @Override
    public void requestPadRefresh(String userPadId) {
        refreshPadInfo(userPadId);
    }
}
