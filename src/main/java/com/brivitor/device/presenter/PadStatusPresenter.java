package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.PadListView;

public abstract class PadStatusPresenter extends AbsPresenter<PadListView> {
    /**
     * Both methods take padGrade, the pad grade used to filter the results (not pad codes).
     * refreshPadStatus requests every group when it is null or empty.
     */
    public abstract void updatePadStatus(int groupId, String padGrade);
    public abstract void refreshPadStatus(String padGrade);
}
