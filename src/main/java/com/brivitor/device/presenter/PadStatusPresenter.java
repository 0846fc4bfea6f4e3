package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.PadListView;

public abstract class PadStatusPresenter extends AbsPresenter<PadListView> {
    /**
     * Both methods take all pad codes as one String, not a list.
     */
    public abstract void updatePadStatus(int group, String padCodes);
    public abstract void refreshPadStatus(String padCodes);
}
