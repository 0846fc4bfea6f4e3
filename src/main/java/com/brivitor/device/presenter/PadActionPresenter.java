package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.UpFileView;

/**
 * Bound to UpFileView; every action needs the authKey along with the pad codes.
 */
public abstract class PadActionPresenter extends AbsPresenter<UpFileView> {
    public abstract void startPadAction(String appPadCode, String authKey);
    public abstract void stopPadAction(String appPadCodes, String authKey);
    public abstract void resetPadAction(String appPadCodes, String authKey);
}
