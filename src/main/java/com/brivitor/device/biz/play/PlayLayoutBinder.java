package com.brivitor.device.biz.play;

import android.content.Context;

import com.brivitor.device.R;
import com.brivitor.device.widget.DevicePlayLayout;
import com.brivitor.device.widget.MirrorLinearLayout;

/**
 * Hands the play layout its menu panes (the top pane, the right panel and the bottom bar inside
 * it), so LayoutPresenter can fit the video between them, and ties the line under the top pane to
 * the pane's visibility.
 */
public class PlayLayoutBinder {

    public static void bind(Context context, DevicePlayLayout playLayout, MirrorLinearLayout topPane) {
        if (playLayout == null) {
            return;
        }
        playLayout.setMenus(topPane, playLayout.findViewById(R.id.right_bar), playLayout.findViewById(R.id.bottom_bar));
        if (topPane != null) {
            topPane.setMirrorView(playLayout.findViewById(R.id.v_line));
        }
    }
}
