package com.brivitor.device.biz.padgrid;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 卡片上的加载旋转和遮罩
 */
public class PadAnimHelper {

    private void rotate(View view) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    private void stop(View view) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    /**
     * 截图加载中：隐藏提示图标，转圈
     */
    public void startLoading(View rotate, View tips, View screenshot) {
        tips.setVisibility(View.GONE);
        rotate(rotate);
    }

    public void stopLoading(View rotate, View mask, View screenshot) {
        stop(rotate);
    }

    public void showMask(View frame, View mask) {
        frame.setVisibility(View.VISIBLE);
        mask.setVisibility(View.VISIBLE);
    }

    public void hideMask(View mask, View frame) {
        mask.setVisibility(View.GONE);
        frame.setVisibility(View.GONE);
    }

    public void startRotate(View tips, View rotate) {
        rotate(rotate);
    }

    public void stopRotate(View tips, View rotate) {
        stop(rotate);
        tips.setVisibility(View.VISIBLE);
    }
}
