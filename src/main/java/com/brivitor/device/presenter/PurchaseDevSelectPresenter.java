package com.brivitor.device.presenter;

import com.andview.refreshview.XRefreshView;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.impl.PurchaseDevSelectFragment;

public abstract class PurchaseDevSelectPresenter extends AbsPresenter<PurchaseDevSelectFragment> {
   /**
    * Callers pass the refresh widget itself, so they are tied to XRefreshView.
    */
   public abstract void loadPadList(XRefreshView xRefreshView, int curTab, String type, int currentPage, int pageSize);
}
