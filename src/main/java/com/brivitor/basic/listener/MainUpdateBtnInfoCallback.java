package com.brivitor.basic.listener;

import com.brivitor.basic.bean.PadBean;

/**
 * What the pad fragments ask of the main screen that hosts them.
 */
public interface MainUpdateBtnInfoCallback {

    void getFestivalIconInfo();

    void padListRefresh();

    void jump2Service();

    void showOrHidePadFiller(boolean show);

    void refreshGroupAndPadCount();

    boolean checkAndSetPadGridRow(int row);

    /** Shows or hides the main screen's renew button for the pad. */
    void showOrHideRenewalBtn(boolean show, PadBean padBean, boolean canRenew, boolean canManage);

    void setManageBtnCloseState(boolean isCloseManageView);
}
