package com.brivitor.device.presenter.impl;

import com.brivitor.device.presenter.PadPresenter;

public class PadPresenterImpl extends PadPresenter {
}
