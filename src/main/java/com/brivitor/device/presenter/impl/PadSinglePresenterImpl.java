package com.brivitor.device.presenter.impl;

import com.brivitor.device.presenter.PadSinglePresenter;

public class PadSinglePresenterImpl extends PadSinglePresenter {
}
