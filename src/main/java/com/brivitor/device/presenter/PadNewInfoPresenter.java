package com.brivitor.device.presenter;

import com.brivitor.basic.bean.PadBean;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.activity.PadNewInfoActivity;

import java.util.List;

/**
 * The view type is the PadNewInfoActivity class itself, so this presenter is bound to that screen.
 */
public abstract class PadNewInfoPresenter extends AbsPresenter<PadNewInfoActivity> {
    public abstract void loadPadDetail(String pad_code);
    public abstract void savePadInfo(List<PadBean> selectPads, String isReboot, String imei, String androidId, String wifiMac, String serial, String phoneModel);
}
