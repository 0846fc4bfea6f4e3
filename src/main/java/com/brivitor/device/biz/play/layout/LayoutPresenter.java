/*
 * Resizes the play layout to fit a 720 by 1280 video when the stored full-screen setting is off. A
 * layout-change listener added in onCreateView reacts only when the bottom edge moves. It
 * recomputes the layout parameters through applyFullScreenSetting and resizePlayLayout, then posts
 * a requestLayout so the new size is laid out after the current pass. Both the listener and the
 * posted step first check that the host fragment is alive and has a play layout.
 */
package com.brivitor.device.biz.play.layout;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.basic.SingletonHolder;
import com.brivitor.basic.cc.CCSPUtil;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.bizlibrary.widget.UIUtils;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.Rlog;
import com.brivitor.libcommon.sys.DisplayUtil;
import com.brivitor.libcommon.uiutil.LifeCycleChecker;

public class LayoutPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {


    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View contentView, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, contentView, savedInstanceState);
        listenLayoutChanges(contentView);
    }

    public void applyFullScreenSetting() {
        // Defaults to true, so with no stored value the layout keeps its size. 720 by 1280 gives a
        // ratio of 0.5625.
        boolean isFullly = (boolean) CCSPUtil.get(mContext, "fully_screen_show", true);
        if (!isFullly) {
            resizePlayLayout(720, 1280);
        }
    }

    private void listenLayoutChanges(@NonNull View contentView) {
        contentView.addOnLayoutChangeListener((v, left1, top1, right1, bottom1, left0, top0, right0, bottom0) -> LayoutPresenter.this.onLayoutChanged(v, left1, top1, right1, bottom1, left0, top0, right0, bottom0));
    }

    private void onLayoutChanged(View v, int left1, int top1, int right1, int bottom1, int left0, int top0, int right0, int bottom0) {
        // Skips changes that keep the bottom edge, and the first layout, where the old bottom is
        // still 0.
        if (bottom1 == bottom0 || bottom0 == 0) {
            return;
        }
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment) || mHostFragment.devicePlayLayout == null) {
            return;
        }
        applyFullScreenSetting();
        // Posted so the request runs after the current layout pass. The fragment is checked again
        // there because it may be gone by then.
        mHostFragment.devicePlayLayout.post(() -> relayoutPlayLayout());
    }

    private void relayoutPlayLayout() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment) || mHostFragment.devicePlayLayout == null)
            return;
        mHostFragment.devicePlayLayout.requestLayout();
    }

    private void resizePlayLayout(final int videoWidth, final int videoHeight) {
        if (mHostFragment.devicePlayLayout == null) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth(SingletonHolder.APPLICATION);
        // The usable height leaves out the virtual navigation bar.
        int screenHeight = UIUtils.getScreenHeightWithVirtualKeyboard(SingletonHolder.APPLICATION) - UIUtils.getVirtualBarHeight(SingletonHolder.APPLICATION);
        Rlog.d("screen_size", "VirtualBarHeight=" + UIUtils.getVirtualBarHeight(SingletonHolder.APPLICATION) + "_");
        float videoRatio = (float) videoWidth / (float) videoHeight;

        ViewGroup.LayoutParams params = mHostFragment.devicePlayLayout.getLayoutParams();
        // Fits the video into the whole area. With 1080 by 2200 usable pixels, 1080/2200 = 0.49 is
        // at most 0.5625, so the width is 1080 and the height is 1080/0.5625 = 1920. The int casts
        // drop fractions.
        if (mHostFragment.devicePlayLayout.isFullyContent()) { // 全显
            if ((float) screenWidth / (float) screenHeight <= videoRatio) {
                // 宽度是唯一的限制
                params.width = screenWidth;
                params.height = (int) ((float) screenWidth / videoRatio);
            } else {
                // 高度是唯一的限制
                params.height = screenHeight;
                params.width = (int) ((float) screenHeight * videoRatio);
            }
        } else { // 完全显示
            // Fits the video into the area left after the side menu, top menu and bottom bar, then
            // adds those sizes back so the layout also holds the menus. With top 100, bottom 120
            // and no side menu on 1080 by 2200, the area is 1080 by 1980, the video gets 1920, and
            // the height becomes 2140.
            int topMenuHeight = mHostFragment.devicePlayLayout.getTopMenuHeight();
            int broadsideMenuWidth = mHostFragment.devicePlayLayout.getBroadsideMenuWidth();
            int bottomBarHeight = mHostFragment.devicePlayLayout.getBottomBarHeight();
            screenWidth -= broadsideMenuWidth;
            screenHeight -= (topMenuHeight + bottomBarHeight);
            if ((float) screenWidth / (float) screenHeight <= videoRatio) {
                // 宽度是唯一的限制
                params.width = broadsideMenuWidth + screenWidth;
                params.height = (int) ((float) screenWidth / videoRatio + topMenuHeight + bottomBarHeight);
            } else {
                // 高度是唯一的限制
                params.height = topMenuHeight + screenHeight + bottomBarHeight;
                params.width = (int) ((float) screenHeight * videoRatio + broadsideMenuWidth);
            }
        }
        // After the menu branch, the logged screen sizes are already reduced by the menus.
        Rlog.d("screen_size", "screenWidth=" + screenWidth +
                ",screenHeight=" + screenHeight +
                ",params.width=" + params.width +
                ",params.height=" + params.height);
        mHostFragment.devicePlayLayout.setLayoutParams(params);
    }

}
