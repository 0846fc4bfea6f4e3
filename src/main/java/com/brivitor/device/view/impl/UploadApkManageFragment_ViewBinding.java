/*
 * Binds the upload APK fragment's list view and loading icon by id, and clears both fields on
 * unbind.
 */
package com.brivitor.device.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivitor.device.R;

public class UploadApkManageFragment_ViewBinding implements Unbinder {
    private UploadApkManageFragment target;

    @UiThread
    public UploadApkManageFragment_ViewBinding(UploadApkManageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mListView'", ExpandableListView.class);
        target.mLoadingDataIcon = Utils.findRequiredViewAsType(source, R.id.loading_data, "field 'mLoadingDataIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is already null. No listeners were set, so only the
        // two fields need clearing.
        UploadApkManageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.mLoadingDataIcon = null;
    }
}
