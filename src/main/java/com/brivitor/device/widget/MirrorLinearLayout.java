package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Top menu pane of the play screen. Its visibility is mirrored onto the view given to
 * setMirrorView (the line under the pane), so both show and hide together.
 */
public class MirrorLinearLayout extends LinearLayout {

    private View mirrorView;

    public MirrorLinearLayout(Context context) {
        super(context);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMirrorView(View mirrorView) {
        this.mirrorView = mirrorView;
        if (mirrorView != null) {
            mirrorView.setVisibility(getVisibility());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mirrorView != null) {
            mirrorView.setVisibility(visibility);
        }
    }
}
