package com.brivitor.device.biz.play.switchline;

import com.brivitor.basic.bean.ControlBean;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.bean.SwitchLineBean;
import com.brivitor.device.view.impl.SwPlayFragment;

import java.util.List;

/**
 * The play screen's line switching: which control line the player connects through, the line
 * test results and the switching state. getSwitchParams answers the player's question which line
 * to use: {type, ip, port}, type 0 meaning the given address, 1 the control entry at the line
 * index, 2 no connection now.
 */
public abstract class LineSwitcher extends BaseFragBizPresenter<SwPlayFragment, SwitchLineBizModel> {

    protected SwitchLineBizModel getModel() {
        return mModel != null ? mModel : new SwitchLineBizModel();
    }

    public abstract void onLineError(int errorCode);

    abstract void onLineResult(int errorCode, List<SwitchLineBean> list);

    public abstract void onSwitchEnabled(boolean enabled);

    public abstract void onLineSelected(int lineType);

    public abstract String getTitle();

    abstract void setSwitching(boolean switching);

    public abstract boolean isSwitching();

    public abstract void onPadChanged(int width);

    public abstract void onLineChanged();

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onRefresh();

    abstract SwitchLineBean createLineBean();

    public abstract String[] getSwitchParams(ControlBean controlBean, int lineType, int count);
}
