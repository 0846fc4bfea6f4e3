package com.brivitor.basic.listener;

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
}
