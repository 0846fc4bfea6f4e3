package com.brivitor.device.widget;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Boot splash laid over the play screen by PadSplashHelper: a background picture (bundled or an
 * ad), the startup progress in percent and a status line. While touch interception is on, it
 * takes every touch so none reaches the screen below.
 */
public class PadSplashLayout extends FrameLayout {

    private final SimpleDraweeView background;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView statusTip;
    private boolean interceptTouch;

    public PadSplashLayout(Activity activity) {
        super(activity);
        setBackgroundColor(Color.BLACK);
        background = new SimpleDraweeView(activity);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(activity);
        progressText.setTextColor(Color.WHITE);
        statusTip = new TextView(activity);
        statusTip.setTextColor(Color.WHITE);
        bottom.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottom.addView(progressText);
        bottom.addView(statusTip);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        bottomParams.setMargins(48, 0, 48, 96);
        addView(bottom, bottomParams);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        progressText.setText(percent + "%");
    }

    public void setStatusTip(String tip) {
        statusTip.setText(tip);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setBackgroundRes(int resId, int width, int height) {
        show(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), width, height);
    }

    public void setBackgroundUrl(String url, int width, int height) {
        if (url != null && !url.isEmpty()) {
            show(Uri.parse(url), width, height);
        }
    }

    private void show(Uri uri, int width, int height) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        background.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(background.getController())
                .build());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return interceptTouch || super.onTouchEvent(event);
    }
}
