package com.brivitor.device.biz.play.camera;

import com.brivitor.device.biz.play.player.PlayerManagePresenter;
import com.brivitor.device.view.impl.SwPlayFragment;

/**
 * What a camera helper of the play screen works with: the screen, and the player presenter whose
 * player receives the camera's frames.
 */
public abstract class BaseCameraHelper {

    protected final SwPlayFragment fragment;
    protected final PlayerManagePresenter playerPresenter;

    public BaseCameraHelper(SwPlayFragment fragment, PlayerManagePresenter playerPresenter) {
        this.fragment = fragment;
        this.playerPresenter = playerPresenter;
    }
}
