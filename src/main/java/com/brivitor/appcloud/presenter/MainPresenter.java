/*
 * Declares the three operations that a presenter bound to MainActivity must implement.
 */
package com.brivitor.appcloud.presenter;

import com.brivitor.appcloud.activity.MainActivity;
import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;

public abstract class MainPresenter extends AbsPresenter<MainActivity> {

    public abstract void loadNetCheckPackageSize();

    public abstract void loadLiuHaiScreen();
    public abstract void clearUploadHistory();
}
