/*
 * Shows network latency in a text view and picks an icon and text colour to match. The delay in
 * milliseconds maps to one of three levels, and the icon set depends on whether the device is on
 * Wi-Fi. The last level and Wi-Fi state are kept, so the icon and colour are reapplied only when
 * either one changes; the text is rewritten on every call.
 */
package com.brivitor.device.biz.play;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.brivitor.device.R;
import com.brivitor.device.view.impl.SwPlayFragment;
import com.brivitor.libcommon.commonutil.AbstractNetworkHelper;

public class NetworkDelayHelper {

    private enum Delayed {
        SMOOTH, SLOW, BLOCK
    }

    /**
     * Last applied level and network type; the level is null until the first update.
     */
    private Delayed delayLevel;
    private boolean wifiConnected = false;

    public void updateDelay(SwPlayFragment playFragment, int delay, TextView delayText, String delayStatus) {
        final boolean isWifi = AbstractNetworkHelper.isWifi(playFragment.getContext());
        String text;
        // The text is capped: 73 shows as "73ms" while 812 shows as "500ms".
        if (delay >= 500) {
            text = "500ms";
        } else {
            text = String.format("%sms", delay);
        }
        delayText.setText(text);
        final Delayed newLevel;
        // Thresholds are inclusive: up to 60 is smooth, 61 to 130 is slow and anything above 130
        // is block, so a delay of 90 gives SLOW.
        if (delay <= 60) {
            // 流畅
            newLevel = Delayed.SMOOTH;
        } else if (delay <= 130) {
            // 较慢
            newLevel = Delayed.SLOW;
        } else {
            // 卡顿
            newLevel = Delayed.BLOCK;
        }
        // On the first call delayLevel is null, so the styling always runs once. After that it is
        // skipped unless the level or the network type has changed.
        if (delayLevel == newLevel && wifiConnected == isWifi) {
            return;
        }
        delayLevel = newLevel;
        wifiConnected = isWifi;

        // 无论是wifi还是4g，延时高了以后一律变更为卡顿的样式
        switch (delayLevel) {
            case SMOOTH:
                applyDelayIcon(playFragment, isWifi ? R.drawable.device_icon_network_wifi1 : R.drawable.device_icon_network_flow1, delayText);
                // Resources are read only while the fragment is attached.
                if (playFragment.isAdded()) {
                    delayText.setTextColor(playFragment.getResources().getColor(R.color.basic_delay_color_l));
                }
                break;
            case SLOW:
                applyDelayIcon(playFragment, isWifi ? R.drawable.device_icon_network_wifi2 : R.drawable.device_icon_network_flow2, delayText);
                if (playFragment.isAdded()) {
                    delayText.setTextColor(playFragment.getResources().getColor(R.color.basic_delay_color_m));
                }
                break;
            case BLOCK:
                applyDelayIcon(playFragment, isWifi ? R.drawable.device_icon_network_wifi3 : R.drawable.device_icon_network_flow3, delayText);
                if (playFragment.isAdded()) {
                    delayText.setTextColor(playFragment.getResources().getColor(R.color.basic_delay_color_h));
                }
                break;
        }

    }

    /**
     * Does nothing for a detached fragment. Bounds are set from the drawable's minimum size
     * because setCompoundDrawables draws with the bounds already on the drawable.
     */
    private void applyDelayIcon(SwPlayFragment playFragment, int iconId, TextView delayText) {
        if (!playFragment.isAdded()) {
            return;
        }
        Drawable drawable = playFragment.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        delayText.setCompoundDrawables(drawable, null, null, null);
    }
}
