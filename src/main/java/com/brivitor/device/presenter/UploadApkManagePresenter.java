package com.brivitor.device.presenter;

import com.brivitor.bizlibrary.uibase.mvp.AbsPresenter;
import com.brivitor.device.view.impl.UploadApkManageFragment;

/**
 * Declares nothing beyond fixing the view type to UploadApkManageFragment.
 */
public abstract class UploadApkManagePresenter extends AbsPresenter<UploadApkManageFragment> {

}
