package com.brivitor.device.presenter.impl;

import com.brivitor.device.presenter.DeviceBasePresenter;

/**
 * Presenter of the play screen. The play logic lives in its biz presenters (biz/play), so this one
 * only holds the view and its requests.
 */
public class PlayPresenterImpl extends DeviceBasePresenter {
}
