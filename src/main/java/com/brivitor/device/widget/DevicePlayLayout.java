package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Play area of SwPlayFragment: the video and the menus around it. LayoutPresenter sizes it from
 * the sizes of the menu panes that PlayLayoutBinder gives it. While no menu pane is showing, the
 * video fills the whole layout (fully content).
 */
public class DevicePlayLayout extends RelativeLayout {

    private View topMenu;
    private View broadsideMenu;
    private View bottomBar;

    public DevicePlayLayout(Context context) {
        super(context);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevicePlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMenus(View topMenu, View broadsideMenu, View bottomBar) {
        this.topMenu = topMenu;
        this.broadsideMenu = broadsideMenu;
        this.bottomBar = bottomBar;
    }

    public boolean isFullyContent() {
        return getTopMenuHeight() == 0 && getBroadsideMenuWidth() == 0 && getBottomBarHeight() == 0;
    }

    public int getTopMenuHeight() {
        return shown(topMenu) ? topMenu.getHeight() : 0;
    }

    public int getBroadsideMenuWidth() {
        return shown(broadsideMenu) ? broadsideMenu.getWidth() : 0;
    }

    public int getBottomBarHeight() {
        return shown(bottomBar) ? bottomBar.getHeight() : 0;
    }

    private static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
