package com.brivitor.device.biz.play.menu;

/**
 * Clicks of the play screen's float menu, and what the menu needs from its owner (where the float
 * button is, to grow out of it and shrink back into it).
 */
public interface PlayMenuCallback {

    void onCustomServiceClick();

    void onPadStatusClick();

    void onExitClick();

    void onQualityClick();

    void onProfessionalModeClick();

    void onMoreClick();

    void onMenuClick();

    void onHomeClick();

    void onBackClick();

    float[] getFloatButtonLocation();

    void onMenuDismiss();
}
