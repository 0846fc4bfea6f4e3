package com.brivitor.device.biz.play.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizModel;
import com.brivitor.bizlibrary.uibase.mvp.biz.BaseFragBizPresenter;
import com.brivitor.device.R;
import com.brivitor.device.view.impl.SwPlayFragment;

/**
 * The float button of normal mode: it shows the network delay, opens the function menu when
 * tapped, and fades after a few seconds without use. Professional mode hides it (its panes take
 * over).
 */
public class PlayMenuController extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    private static final long MENU_FADE_DELAY = 3000;
    private static final float FADED_ALPHA = 0.4f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeTask = this::fadeFloatView;
    private TextView floatView;
    private int screenWidth;
    private int screenHeight;

    @Override
    public void onCreateView(@NonNull LayoutInflater inflater, View rootView, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        floatView = new TextView(mContext);
        floatView.setId(R.id.device_play_float_view);
        floatView.setGravity(Gravity.CENTER);
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundResource(R.drawable.device_bg_float_view);
        floatView.setText("菜单");
        floatView.setOnClickListener(v -> onFloatViewClick());
        int size = (int) (56 * mContext.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mHostFragment.mPlayContainer.addView(floatView, params);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(fadeTask);
        super.onDestroy();
    }

    private void onFloatViewClick() {
        floatView.setAlpha(1f);
        handler.removeCallbacks(fadeTask);
        mHostFragment.mMaskPlay.setVisibility(View.VISIBLE);
        mHostFragment.showDefaultFunctionDialog();
    }

    public void showProfessionalMenu() {
        hideFloatView();
    }

    public void setProfessionalMode() {
        mHostFragment.hideFunctionDialog();
        hideMenu();
        hideFloatView();
    }

    /**
     * Takes away the mask laid over the video while the menu is open.
     */
    public void hideMenu() {
        if (isHostSurvival()) {
            mHostFragment.mMaskPlay.setVisibility(View.GONE);
        }
    }

    public void showNetworkSpeed(int speed) {
        if (floatView != null) {
            floatView.setText((speed >= 500 ? 500 : speed) + "ms");
        }
    }

    public void restartMenuTimer() {
        if (floatView == null) {
            return;
        }
        floatView.setAlpha(1f);
        handler.removeCallbacks(fadeTask);
        handler.postDelayed(fadeTask, MENU_FADE_DELAY);
    }

    public void onStopPlay() {
        handler.removeCallbacks(fadeTask);
    }

    public void updateScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Centre of the float button on the screen, or the middle of the left edge before it is laid
     * out.
     */
    public float[] getFloatPosition() {
        if (floatView == null || floatView.getWidth() == 0) {
            return new float[]{0, screenHeight / 2f};
        }
        int[] location = new int[2];
        floatView.getLocationOnScreen(location);
        return new float[]{location[0] + floatView.getWidth() / 2f, location[1] + floatView.getHeight() / 2f};
    }

    public void showFloatView() {
        if (floatView == null || !isHostSurvival() || !mHostFragment.getControlMode()) {
            return;
        }
        floatView.setVisibility(View.VISIBLE);
        restartMenuTimer();
    }

    public void onFunctionDialogsDismissed() {
        hideMenu();
        showFloatView();
    }

    public void setDirection(int direction) {
        if (floatView != null) {
            floatView.setRotation(direction);
        }
    }

    private void hideFloatView() {
        handler.removeCallbacks(fadeTask);
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    private void fadeFloatView() {
        if (floatView != null) {
            floatView.setAlpha(FADED_ALPHA);
        }
    }
}
