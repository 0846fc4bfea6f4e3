package com.brivitor.basic.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A NewCommonDialog whose ok button can be pressed only after a countdown of some seconds.
 */
public class CommonTimingDialog extends NewCommonDialog {

    private static final String KEY_SECONDS = "seconds";

    private CountDownTimer timer;

    public Bundle getArgumentsBundle(String title, String content, String okText, String cancelText, long seconds) {
        Bundle bundle = getArgumentsBundle(title, content, okText, cancelText);
        bundle.putLong(KEY_SECONDS, seconds);
        return bundle;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        long seconds = getArguments() == null ? 0 : getArguments().getLong(KEY_SECONDS);
        if (seconds <= 0) {
            return;
        }
        final CharSequence okText = okView.getText();
        okView.setEnabled(false);
        okView.setText(okText + "(" + seconds + "s)");
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                okView.setText(okText + "(" + ((millisUntilFinished + 999) / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                okView.setText(okText);
                okView.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
