package com.brivitor.device.biz.play.player;

import com.shouzhiyun.play.SWDataSource;
import com.shouzhiyun.play.SWPlayer;

/**
 * Sends the play screen's keys to the pad through the player's data source: primary the soft
 * keyboard, secondary and tertiary volume up and down, quaternary back, quinary recent tasks,
 * senary home (the same key codes the group control handlers send). Nothing is sent while the
 * player or its data source is missing.
 */
public class PlayerControlSender {

    private static final int KEY_TYPE = 3;
    private static final int KEY_KEYBOARD = 374;
    private static final int KEY_VOLUME_UP = 115;
    private static final int KEY_VOLUME_DOWN = 114;
    private static final int KEY_BACK = 158;
    private static final int KEY_TASK = 122;
    private static final int KEY_HOME = 172;

    public void sendPrimaryControl(SWPlayer player) {
        sendKey(player, KEY_KEYBOARD);
    }

    public void sendSecondaryControl(SWPlayer player) {
        sendKey(player, KEY_VOLUME_UP);
    }

    public void sendTertiaryControl(SWPlayer player) {
        sendKey(player, KEY_VOLUME_DOWN);
    }

    public void sendQuaternaryControl(SWPlayer player) {
        sendKey(player, KEY_BACK);
    }

    public void sendQuinaryControl(SWPlayer player) {
        sendKey(player, KEY_TASK);
    }

    public void sendSenaryControl(SWPlayer player) {
        sendKey(player, KEY_HOME);
    }

    /**
     * Switches the stream to the quality chosen in the quality dialog (0..4), through the same
     * quality-to-level table the player starts with.
     */
    public void sendControlValue(int controlValue, SWPlayer player) {
        SWDataSource dataSource = dataSource(player);
        if (dataSource != null && controlValue >= 0 && controlValue < PlayerManagePresenter.qualityLevelTab.length) {
            dataSource.setVideoLevel(PlayerManagePresenter.qualityLevelTab[controlValue]);
        }
    }

    /**
     * Copies the text to the pad's clipboard, NUL-terminated as the group control handlers send it.
     */
    public void sendControlText(String text, SWPlayer player) {
        SWDataSource dataSource = dataSource(player);
        if (dataSource != null && text != null) {
            dataSource.copyToRemote((text + "\0").getBytes());
        }
    }

    private static void sendKey(SWPlayer player, int keyCode) {
        SWDataSource dataSource = dataSource(player);
        if (dataSource != null) {
            dataSource.sendKeyEvent(KEY_TYPE, keyCode);
        }
    }

    private static SWDataSource dataSource(SWPlayer player) {
        return player == null ? null : player.getDataSource();
    }
}
