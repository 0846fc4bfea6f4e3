/*
 * A line switcher with no behaviour of its own. Every callback is empty, isSwitching reports
 * false, createLineBean returns a new default bean, and getSwitchParams fills only the first of
 * three slots.
 */
package com.brivitor.device.biz.play.switchline;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.device.bean.SwitchLineBean;

import java.util.List;

public class SwitchLineFragment extends LineSwitcher {

    /**
     * Narrows the model type to SwitchLineBizModel; getBizModel returns this same object.
     */
    @Override
    protected SwitchLineBizModel getModel() {
        return super.getModel();
    }

    @Override
    protected BaseFragBizModel getBizModel() {
        return getModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLineError(int errorCode) {

    }

    @Override
    void onLineResult(int errorCode, List<SwitchLineBean> list) {

    }

    @Override
    public void onSwitchEnabled(boolean enabled) {

    }

    @Override
    public void onLineSelected(int lineType) {

    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    void setSwitching(boolean switching) {

    }

    @Override
    public boolean isSwitching() {
        return false;
    }

    @Override
    public void onPadChanged(int width) {

    }

    @Override
    public void onLineChanged() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    SwitchLineBean createLineBean() {
        return new SwitchLineBean();
    }

    @Override
    public String[] getSwitchParams(ControlBean controlBean, int lineType, int count) {
        // Slots 1 and 2 stay null, and controlBean, lineType and count are not read.
        String[] params = new String[3];
        params[0] = "1";
        return params;
    }
}
