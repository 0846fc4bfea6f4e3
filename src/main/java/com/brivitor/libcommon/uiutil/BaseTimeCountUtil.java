package com.brivitor.libcommon.uiutil;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：每次计时把剩余时间（按unit换算）加上suffix写到countView，结束时回调afFinish
 */
public abstract class BaseTimeCountUtil extends CountDownTimer {

    public static final int SECOND = 1000;

    private final int unit;
    private final String suffix;
    private final TextView countView;
    private final TextView clickView;
    private String text;

    public BaseTimeCountUtil(int unit, String suffix, TextView countView, TextView clickView, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.unit = unit;
        this.suffix = suffix;
        this.countView = countView;
        this.clickView = clickView;
    }

    /**
     * 计时结束后显示的文字
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (clickView != null) {
            clickView.setClickable(false);
        }
        if (countView != null) {
            countView.setText((millisUntilFinished / unit) + suffix);
        }
    }

    @Override
    public void onFinish() {
        if (clickView != null) {
            clickView.setClickable(true);
        }
        if (countView != null && text != null) {
            countView.setText(text);
        }
        afFinish();
    }

    protected abstract void afFinish();
}
